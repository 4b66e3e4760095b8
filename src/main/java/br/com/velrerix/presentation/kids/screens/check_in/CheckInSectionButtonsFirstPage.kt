/*
 * Click handler that animates the pager to page 0. The scroll is launched as a coroutine in the
 * given scope, so invoke returns before the animation finishes.
 */
package br.com.velrerix.presentation.kids.screens.check_in

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CheckInSectionButtonsFirstPage(
    private val scope: CoroutineScope,
    private val pagerState: PagerState
) : (() -> Unit) {
    override fun invoke() {
        scrollToFirstPage()
    }

    private fun scrollToFirstPage() = scope.launch { pagerState.animateScrollToPage(0) }
}
