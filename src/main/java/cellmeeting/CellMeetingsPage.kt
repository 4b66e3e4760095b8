package cellmeeting

import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.base.PagedList
import java.util.Calendar

/**
 * A page of the repository's meetings (br.com.velrerix.domain.model.cell.CellMeeting) as the
 * report list reads them; a meeting can be reported once its time has come, unless it was
 * canceled.
 */
object CellMeetingsPage {
    @Suppress("UNCHECKED_CAST")
    fun of(answer: Any?): Result<PagedList<CellMeeting>> =
        when (val result = answer as Result<PagedList<br.com.velrerix.domain.model.cell.CellMeeting>>) {
            is Result.Success -> Result.Success(PagedList(result.data.meta, result.data.items.map(::meeting)))
            is Result.Error -> result
        }

    private fun meeting(it: br.com.velrerix.domain.model.cell.CellMeeting): CellMeeting {
        val schedule = CellMeeting.Schedule(it.date)
        return CellMeeting(
            id = it.id,
            schedule = schedule,
            dateText = schedule.format("dd/MM/yyyy"),
            canEdit = !it.canceled && !it.date.after(Calendar.getInstance()),
            filled = it.isReported,
            title = it.material?.theme?.ifEmpty { null } ?: it.cancelReasonDisplay.ifEmpty { null },
            presentMembers = (it.participants + it.visitors).map { member -> CellMeeting.Member(member.id, member.name, member.photo) },
            absentMembers = emptyList(),
            material = it.material?.let { material ->
                CellMeeting.Material(material.name, material.file, material.name.substringAfterLast('.', ""), material.theme)
            },
            description = it.formattedLocation,
            hourText = schedule.format("HH:mm"),
            note = it.observation,
            offering = it.money?.toString()
        )
    }
}
