/*
 * Renders one page of the check-in pager. Page 0 shows check-in with a reservation and page 1
 * check-in without one, and both use the same view model.
 */
package br.com.velrerix.presentation.kids.screens.check_in

import androidx.compose.runtime.Composable
import com.google.accompanist.pager.PagerScope

class KidsCheckInPagerPage(private val viewModel: KidsCheckInViewModel) : @Composable PagerScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        pagerScope: PagerScope,
        page: Int,
    ) {
        // Any page other than the two known ones renders nothing
        when (page) {
            0 -> KidsCheckInWithReservation(viewModel)
            1 -> KidsCheckInWithoutReservation(viewModel)
        }
    }
}
