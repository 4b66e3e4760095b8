/*
 * Supplies a three-page pager for registering a meeting report, with participants, visitors and
 * observations in that order. The three fragments are built once with the adapter and returned on
 * every getItem call. The callbacks passed in are forwarded to the pages so they can move the
 * pager forward or back.
 */
package br.com.velrerix.presentation.cell.management.report.register

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import br.com.velrerix.presentation.cell.management.report.register.observations.ReportCellMeetingRegisterObservationsFragment
import br.com.velrerix.presentation.cell.management.report.register.participants.ReportCellMeetingRegisterParticipantsFragment
import br.com.velrerix.presentation.cell.management.report.register.visitors.ReportCellMeetingRegisterVisitorsFragment

class ReportCellMeetingRegisterPagerAdapter(
    fm: FragmentManager,
    onNextClick: (Int) -> Unit,
    onBackClick: (Int) -> Unit,
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * The first page gets only the forward callback, while the other two pages get both.
     */
    private val participantsFragment = ReportCellMeetingRegisterParticipantsFragment(onNextClick)
    private val visitorsFragment = ReportCellMeetingRegisterVisitorsFragment(onNextClick, onBackClick)
    private val observationsFragment = ReportCellMeetingRegisterObservationsFragment(onNextClick, onBackClick)

    override fun getCount(): Int = 3

    /**
     * Any position outside 0..2 falls back to the participants page instead of throwing.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> participantsFragment
        1 -> visitorsFragment
        2 -> observationsFragment
        else -> participantsFragment
    }
}
