/*
 * Click handler that animates the pager to page 1. Invoke only launches the scroll in the given
 * scope and returns without waiting for it.
 */
package br.com.velrerix.presentation.kids.screens.check_in

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CheckInSectionButtonsSecondPage(
    private val scope: CoroutineScope,
    private val pagerState: PagerState
) : (() -> Unit) {
    override fun invoke() {
        scrollToSecondPage()
    }

    private fun scrollToSecondPage() = scope.launch {
        pagerState.animateScrollToPage(1)
    }
}
