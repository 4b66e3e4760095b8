/*
 * Shows the kid form screen under a modal bottom sheet that starts hidden. One sheet state and one
 * coroutine scope are created here and shared by the sheet content and the form, so both act on
 * the same sheet.
 */
package br.com.velrerix.presentation.kids.screens.new_

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import br.com.velrerix.presentation.kids.screens.new_.components.BottomSheetContent

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun KidsNewScreen(
    viewModel: KidsNewViewModel,
    navHostController: NavHostController,
) {
    // Remembered, so the shown or hidden value survives recomposition.
    val modalBottomSheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    // Sheet show and hide are suspend calls, so click handlers need this composition-bound scope
    // to launch them.
    val coroutineScope = rememberCoroutineScope()

    ModalBottomSheetLayout(
        sheetContent = {
            BottomSheetContent(
                viewModel = viewModel,
                modalBottomSheetState = modalBottomSheetState,
                coroutineScope = coroutineScope,
            )
        },
        sheetState = modalBottomSheetState,
        sheetShape = RoundedCornerShape(
            topStart = 16.dp,
            topEnd = 16.dp,
        ),
        sheetBackgroundColor = MaterialTheme.colors.surface,
        sheetContentColor = MaterialTheme.colors.onSurface,
    ) {
        // Drawn behind the sheet; it gets the same state and scope as the sheet content.
        KidFormMainScreen(
            state = modalBottomSheetState,
            scope = coroutineScope,
            viewModel = viewModel,
            navHostController = navHostController,
        )
    }
}
