package br.com.velrerix.presentation.kids.screens.new_.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import br.com.velrerix.presentation.base.compose.widgets.custom_button.CustomLargeButton
import br.com.velrerix.presentation.kids.screens.new_.KidsNewViewModel
import br.com.velrerix.vndvivendonovodeus.R
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The kid form's buttons under its pages. On the first page "next" checks the basic fields and,
 * when they pass, moves to the restrictions; on the second it checks the restrictions and, when
 * they pass, opens the terms page (viewModel.toggleLoading). "Back" ([alphaAnimation] 0 and
 * disabled on the first page) returns to the first page; [sizeAnimation] spaces the two.
 */
@Composable
fun ButtonContainer(
    modifier: Modifier = Modifier,
    viewModel: KidsNewViewModel,
    currentPage: Int,
    alphaAnimation: Float,
    sizeAnimation: Dp,
    pagerState: PagerState,
    scope: CoroutineScope,
) {
    // Only a page index of 2 or more counts as last. Pages 0 and 1 show a single "next" button.
    val isLastPage = currentPage > 1
    Row(modifier = modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        if (isLastPage) {
            // The step goes back first, then the pager scrolls to page 0.
            CustomLargeButton(
                text = stringResource(id = R.string.kids_new_back_button),
                onClick = {
                    viewModel.previousStep()
                    scope.launch { pagerState.scrollToPage(0) }
                },
                modifier = Modifier.weight(1f).alpha(alphaAnimation),
                isOutlined = true,
                contentColor = MaterialTheme.colors.primary,
            )
        }
        // The label switches between "save" and "next" on the same page rule.
        CustomLargeButton(
            text = stringResource(id = if (isLastPage) R.string.kids_new_save_button else R.string.kids_new_next_button),
            onClick = {
                if (!isLastPage) {
                    // The step and the pager move only when validation passes. A failing check
                    // leaves the user on the page.
                    if (viewModel.validateBasicFields()) {
                        viewModel.nextStep()
                        scope.launch { pagerState.scrollToPage(1) }
                    }
                } else if (viewModel.validateRestrictions()) {
                    // On the last page a passing restrictions check calls toggleLoading. A failing
                    // check does nothing.
                    viewModel.toggleLoading()
                }
            },
            modifier = Modifier.weight(1f).padding(horizontal = sizeAnimation),
        )
    }
}
