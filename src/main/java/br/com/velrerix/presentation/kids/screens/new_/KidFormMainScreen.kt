/*
 * Builds the add/edit kid screen. KidFormMainScreen reads an optional kid from the back stack's
 * saved state into the view model and wraps the form in a themed scaffold. It turns the view
 * model's event stream into loading, error and success dialogs. KidFormScreen shows the term page
 * while the loading flag is false, and otherwise shows a two-page pager for kid data and
 * restrictions above a button row. FinishRegistrationDialog is a shared alert in which each button
 * hides the dialog and then runs its action.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class) // KidSection is ExperimentalMaterialApi
package br.com.velrerix.presentation.kids.screens.new_

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import br.com.velrerix.domain.model.kids.Kid
import br.com.velrerix.presentation.base.compose.VelreRixTheme
import br.com.velrerix.presentation.base.compose.widgets.custom_button.CustomLargeButton
import br.com.velrerix.presentation.base.compose.widgets.custom_dialog.CustomAlertDialog
import br.com.velrerix.presentation.base.compose.widgets.custom_dialog.LoadingDialog
import br.com.velrerix.presentation.base.compose.widgets.topbar.TopBar
import br.com.velrerix.presentation.kids.navigation.KidsNavigation
import br.com.velrerix.presentation.kids.screens.new_.components.ButtonContainer
import br.com.velrerix.presentation.kids.screens.new_.components.ProgressContainer
import br.com.velrerix.presentation.kids.screens.new_.pager_sections.KidSection
import br.com.velrerix.presentation.kids.screens.new_.pager_sections.KidTermPage
import br.com.velrerix.presentation.kids.screens.new_.pager_sections.RestrictionsSection
import br.com.velrerix.vndvivendonovodeus.R
import kotlinx.coroutines.CoroutineScope
import state.DonationState

/**
 * Renders one required filled button and an optional outlined one. Visibility stays with the
 * caller, which passes the flag and its setter.
 */
@Composable
fun FinishRegistrationDialog(
    icon: @Composable () -> Unit,
    title: String,
    text: String,
    showDialog: Boolean,
    setShowDialog: (Boolean) -> Unit,
    firstButtonText: String,
    firstButtonAction: () -> Unit,
    secondButtonText: String? = null,
    secondButtonAction: (() -> Unit)? = null,
    onDismissRequest: () -> Unit = {}
) {
    // The first button goes into the dismiss slot and the second into the confirm slot. Each click
    // hides the dialog before running its action, so the dialog is already closed when the action
    // navigates away.
    CustomAlertDialog(
        icon = icon,
        title = title,
        text = text,
        dismissButton = {
            CustomLargeButton(
                text = firstButtonText,
                onClick = {
                    setShowDialog(false)
                    firstButtonAction()
                },
                backgroundColor = MaterialTheme.colors.primary
            )
        },
        confirmButton = {
            if (secondButtonText != null && secondButtonAction != null) {
                // Drawn only when both the text and the action are non-null. If only one of them
                // is given, the confirm slot stays empty.
                CustomLargeButton(
                    text = secondButtonText,
                    onClick = {
                        setShowDialog(false)
                        secondButtonAction()
                    },
                    backgroundColor = MaterialTheme.colors.primary,
                    isOutlined = true
                )
            }
        },
        onDismissRequest = {
            setShowDialog(false)
            onDismissRequest()
        },
        showDialog = showDialog
    )
}

@Composable
fun KidFormMainScreen(
    scope: CoroutineScope,
    state: ModalBottomSheetState,
    viewModel: KidsNewViewModel,
    navHostController: NavHostController,
) {
    val scaffoldState = rememberScaffoldState()

    // Keyed on the remembered scaffold state, so this runs once when the screen enters
    // composition. When no kid was stored under the edit argument, loadKid receives null, which is
    // the new-kid case.
    LaunchedEffect(scaffoldState) {
        val kid = navHostController.currentBackStackEntry?.savedStateHandle?.get<Kid>(KidsNavigation.KidForm.EDIT_KID_ARGUMENT)
        viewModel.loadKid(kid)
    }

    val kidsNewUI = viewModel.step.value

    VelreRixTheme {
        Scaffold(
            topBar = {
                TopBar(
                    title = kidsNewUI.kid?.fullName ?: stringResource(id = R.string.kids_new_toolbar_title),
                    onBackPressed = { navHostController.popBackStack() }
                )
            }
        ) { paddingValues ->
            Box(modifier = Modifier.padding(paddingValues)) {

                // Until the flow emits, the value is DonationState.Empty, which the effect below
                // ignores.
                val result = viewModel.events
                    .collectAsState(DonationState.Empty()).value

                // Holds the kid returned by a successful save so the add-guardian button can pass
                // it on. It stays null until a Success arrives.
                val kidResponse = remember { mutableStateOf<Kid?>(null) }
                // Each destructured pair gives the current flag and its setter, and both are
                // remembered across recompositions.
                val (showLoadingDialog, setShowLoadingDialog) = remember { mutableStateOf(false) }
                val (showErrorDialog, setShowErrorDialog) = remember { mutableStateOf(false) }
                val (showSuccessDialog, setShowSuccessDialog) = remember { mutableStateOf(false) }

                // hasKid picks the edit or new success title, so the same dialog serves both
                // flows.
                val successText = if(viewModel.hasKid()) { stringResource(id = R.string.kids_edit_success_message) } else { stringResource(id = R.string.kids_new_success_message) }

                // Dismissing only hides the dialog. It does not cancel whatever the view model is
                // doing.
                LoadingDialog(
                    showLoadingDialog,
                    stringResource(R.string.creating_kid_dialog_text),
                    onDismiss = {
                        setShowLoadingDialog(false)
                    }
                )

                // Both OK and dismissal lead to the kids home, so after a failure the user leaves
                // the form either way.
                FinishRegistrationDialog(
                    icon = ComposableSingletons.errorIcon,
                    title = stringResource(id = R.string.kid_section_negative_dialog_title),
                    text = stringResource(id = R.string.kid_section_negative_dialog_text),
                    showDialog = showErrorDialog,
                    setShowDialog = setShowErrorDialog,
                    firstButtonText = stringResource(id = R.string.label_ok),
                    firstButtonAction = { KidsNavigation.Home.navigate(navHostController) },
                    onDismissRequest = { KidsNavigation.Home.navigate(navHostController) }
                )

                // No onDismissRequest is given, so dismissing this dialog only hides it and the
                // user stays on the form.
                FinishRegistrationDialog(
                    icon = ComposableSingletons.successIcon,
                    title = successText,
                    text = stringResource(id = R.string.kid_section_positive_dialog_text),
                    showDialog = showSuccessDialog,
                    setShowDialog = setShowSuccessDialog,
                    firstButtonText = stringResource(id = R.string.kid_section_positive_dialog_finalize_button),
                    firstButtonAction = { KidsNavigation.Home.navigateToKidsPager(navHostController, stopOnPager = true) },
                    secondButtonText = stringResource(id = R.string.kid_section_positive_dialog_add_guardian_button),
                    secondButtonAction = { KidsNavigation.Guardians.navigateToEditKidGuardians(navHostController, kidResponse.value) }
                )

                // Restarts whenever result changes by equality. An event equal to the previous one
                // does not reopen a dialog.
                LaunchedEffect(result) {
                    when (result) {
                        is DonationState.Error -> {
                            // The loading dialog is hidden before the outcome dialog is shown, so
                            // the two are never visible together.
                            setShowLoadingDialog(false)
                            setShowErrorDialog(true)
                        }
                        is DonationState.Success -> {
                            // Stored before the dialog opens, so the add-guardian action reads the
                            // saved kid rather than null.
                            kidResponse.value = result.data
                            setShowLoadingDialog(false)
                            setShowSuccessDialog(true)
                        }
                        is DonationState.Loading -> {
                            setShowLoadingDialog(true)
                        }
                        else -> Unit
                    }
                }
                // Composed after the dialogs inside the same Box, so the form is drawn beneath
                // them.
                KidFormScreen(
                    viewModel = viewModel,
                    scope = scope,
                    state = state
                )
            }
        }
    }
}

@Composable
fun KidFormScreen(
    viewModel: KidsNewViewModel,
    scope: CoroutineScope,
    state: ModalBottomSheetState
) {
    // The step number drives the button row. At step 1 alpha is 0 and size is 20.dp; at step 2
    // alpha is 1 and size is 0.dp.
    val currentPage = viewModel.step.value.step
    // The initial value is true, so the form pages show, not the term page, until the LiveData has
    // a value.
    val termPageStatusLiveData = viewModel.loading.observeAsState(true)
    val alphaAnimation = if (currentPage > 1) 1f else 0f
    val sizeAnimation = if (currentPage > 1) 0.dp else 20.dp
    // Swiping is disabled below, so the pager only changes page through this state, which
    // ButtonContainer receives along with the scope.
    val pagerState = rememberPagerState()

    Column (modifier = Modifier.fillMaxSize()) {

        if (termPageStatusLiveData.isFormStarted()) {
            // The weight gives the pager all leftover height and keeps the button row at the
            // bottom of the screen.
            Column(modifier = Modifier.weight(1f)) {
                ProgressContainer(step = currentPage)
                // A count of 2 matches the two branches below. Any other index would render
                // nothing.
                HorizontalPager(
                    count = 2,
                    state = pagerState,
                    modifier = Modifier.padding(12.dp),
                    verticalAlignment = Alignment.Top,
                    userScrollEnabled = false
                ) { page ->
                    when(page) {
                        0 -> KidSection(
                            coroutineScope = scope,
                            modalBottomSheetState = state,
                            viewModel = viewModel
                        )
                        1 -> RestrictionsSection(viewModel = viewModel)
                    }
                }
            }
            // Receives the same step, pager state and scope as the pager, so progress, page and
            // buttons stay in step.
            ButtonContainer(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                viewModel = viewModel,
                currentPage = currentPage,
                alphaAnimation = alphaAnimation,
                sizeAnimation = sizeAnimation,
                pagerState = pagerState,
                scope = scope
            )
            Spacer(modifier = Modifier.padding(8.dp))
        } else {
            // Shown while the loading flag is false.
            KidTermPage(viewModel = viewModel)
        }
    }
}

/**
 * Returns the state's current value: true selects the form pages and false selects the term page.
 * Reading it during composition makes the caller recompose when it changes.
 */
fun State<Boolean>.isFormStarted(): Boolean {
    return value
}
