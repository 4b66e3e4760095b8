/*
 * Runs the kid check-in flow at a printer station. It takes a PrinterUI from the current back
 * stack entry's saved state, lists its kid cards, and switches between that list and a QR scanner
 * through a saveable screensState. A scanned code goes to viewModel.createCheckIn along with the
 * printerUI params. A LaunchedEffect keyed on createCheckInStateFlow then turns each state into
 * dialog flags or a navigation to the QrCode screen, which depends on printerUI already being
 * loaded.
 */
package br.com.velrerix.presentation.kids.screens.check_in_with_printer

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material.icons.rounded.Error
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.navigation.NavHostController
import br.com.velrerix.presentation.base.compose.widgets.custom_button.CustomLargeButton
import br.com.velrerix.presentation.base.compose.widgets.custom_dialog.ErrorDialog
import br.com.velrerix.presentation.base.compose.widgets.custom_dialog.LoadingDialog
import br.com.velrerix.presentation.base.compose.widgets.custom_dialog.SuccessDialog
import br.com.velrerix.presentation.base.compose.widgets.icon_with_text.TitleWithIcon
import br.com.velrerix.presentation.base.compose.widgets.screen.LoadingScreen
import br.com.velrerix.presentation.base.compose.widgets.topbar.TopBar
import br.com.velrerix.presentation.kids.navigation.KidsNavigation
import br.com.velrerix.presentation.kids.screens.check_in_with_printer.components.QRCodeReaderActivity
import br.com.velrerix.presentation.kids.screens.check_in_with_printer.ui.PrinterScreens
import br.com.velrerix.presentation.kids.screens.check_in_with_printer.ui.PrinterUI
import br.com.velrerix.presentation.kids.screens.create_reservation.components.ReservationCard
import br.com.velrerix.presentation.kids.screens.qr_code.ui.QrCodeUI
import br.com.velrerix.vndvivendonovodeus.R
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import extensions.resolveActivity
import formatter.TextFormatter
import state.DonationState
import app.ui.SnackbarHelper2

/**
 * Until printerUI is read it shows only LoadingScreen. Once it is read, screensState picks
 * PrinterMainScreen or QRCodeReader, while the three dialogs and the response effect sit above
 * both so they stay active on either screen.
 */
@Composable
fun CheckInWithPrinterMainScreen(
    navHostController: NavHostController,
    viewModel: CheckInWithPrinterViewModel
) {
    // Plain remember, not saveable, so it starts as null on every new composition and is filled
    // again from the savedStateHandle by the effect below.
    var printerUI by remember {
        mutableStateOf<PrinterUI?>(null)
    }

    // Runs once per composition and reads the value stored under the PrinterUiArgument key. If
    // nothing is stored there, printerUI stays null and the LoadingScreen branch stays shown.
    LaunchedEffect(Unit) {
        printerUI = navHostController.currentBackStackEntry?.savedStateHandle
            ?.get<PrinterUI>(KidsNavigation.PrinterUiArgument.key())
    }

    Scaffold(
        topBar = {
            TopBar(
                title = stringResource(id = R.string.check_in_label),
                onBackPressed = { navHostController.navigateUp() }
            )
        }
    ) {
        Column(
            modifier = Modifier
                .padding(it)
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Kept with rememberSaveable, so it survives configuration change and the reader stays
            // shown while the scanner is open.
            var screensState by rememberSaveable { mutableStateOf(PrinterScreens.Main) }

            // These dialog flags use plain remember, so a configuration change resets them to
            // false. Only a new response value sets them again.
            var showLoadingDialog by remember { mutableStateOf(false) }
            var showSuccessDialog by remember { mutableStateOf(false) }
            var showErrorDialog by remember { mutableStateOf(false) }

            // Each emission recomposes this screen, and a value that differs from the last one
            // restarts the LaunchedEffect keyed on it.
            val checkInResponse = viewModel.createCheckInStateFlow.collectAsState().value

            // Dismissing only hides the dialog. The flow still holds the Error, so the effect does
            // not run again until a new state is emitted.
            ErrorDialog(
                title = stringResource(id = R.string.kids_check_in_error_title),
                text = stringResource(id = R.string.kids_check_in_error_text),
                icon = { Icon(imageVector = Icons.Rounded.Error, contentDescription = null) },
                expanded = showErrorDialog,
                dismissLabel = stringResource(id = R.string.label_try_again),
                onDismiss = { showErrorDialog = false }
            )

            // The button goes to KidsNavigation.Home. A plain dismiss only hides the dialog and
            // leaves the user on this screen.
            SuccessDialog(
                title = stringResource(id = R.string.kids_check_in_success_title),
                text = stringResource(id = R.string.kids_check_in_success_text),
                icon = { Icon(imageVector = Icons.Rounded.Done, contentDescription = null) },
                expanded = showSuccessDialog,
                button = {
                    CustomLargeButton(
                        onClick = { KidsNavigation.Home.navigateTo(navHostController) },
                        text = stringResource(id = R.string.label_back)
                    )
                },
                onDismiss = { showSuccessDialog = false }
            )

            LoadingDialog(
                expanded = showLoadingDialog,
                text = stringResource(id = R.string.kids_check_in_validating_text)
            )

            val context = LocalContext.current

            // Also runs on first composition with whatever the flow already holds, so a state left
            // over from an earlier visit is handled again here.
            LaunchedEffect(checkInResponse) {
                when (val state = checkInResponse) {
                    is DonationState.Error -> {
                        showLoadingDialog = false
                        showErrorDialog = true
                    }

                    is DonationState.Success -> {
                        showLoadingDialog = false
                        val data = state.data
                        // The QR branch is taken unless automaticCheckIn is exactly true. For
                        // example, null and false both navigate to the QrCode screen, and only
                        // true shows the success dialog.
                        if (data.automaticCheckIn != true)
                            // The token falls back to an empty string when code is null, and the
                            // kid cards come from printerUI, or an empty list if it is not loaded
                            // yet.
                            KidsNavigation.QrCode.navigate(
                                navHostController,
                                QrCodeUI(
                                    token = data.code ?: "",
                                    kidsCards = printerUI?.kidCards ?: emptyList(),
                                    title = context.getString(R.string.kids_check_in_qrcode_title),
                                    instructionSubtitle = context.getString(R.string.kids_check_in_qrcode_subtitle),
                                    instructionTitle = context.getString(R.string.kids_qr_code_check_in_label),
                                    successTitle = context.getString(R.string.kids_check_in_success_title),
                                    successText = context.getString(R.string.kids_check_in_success_text),
                                    successButtonLabel = context.getString(R.string.check_in_label)
                                )
                            ).also {
                                // Resetting after navigating keeps the Success value from
                                // triggering the same navigation again when this screen re-enters
                                // composition, since the effect also runs on entry.
                                viewModel.resetCreateCheckInState()
                            }
                        else
                            showSuccessDialog = true
                    }

                    is DonationState.Loading -> {
                        // Only shows the loading dialog. Any other state falls to the empty branch
                        // and leaves every flag as it is.
                        showLoadingDialog = true
                    }

                    else -> {
                        // do nothing
                    }
                }
            }

            printerUI?.let {
                when (screensState) {
                    PrinterScreens.Main -> {
                        PrinterMainScreen(
                            goToReader = { screensState = PrinterScreens.QrCodeReader },
                            printerUI = it
                        )
                    }

                    // The scanned text first switches screensState back to Main and then starts
                    // createCheckIn. The params fall back to an empty map if printerUI is null.
                    PrinterScreens.QrCodeReader -> {
                        QRCodeReader(
                            backToMainScreen = { screensState = PrinterScreens.Main },
                            onQrCodeScanned = { text ->
                                screensState = PrinterScreens.Main
                                viewModel.createCheckIn(
                                    code = text,
                                    kidAndClassroomResourceUri = printerUI?.params ?: emptyMap()
                                )
                            }
                        )
                    }
                }
            } ?: run {
                LoadingScreen()
            }
        }
    }
}

/**
 * Screen listing the kid cards of [printerUI] and a button to proceed to the QR Code reader.
 *
 * @param goToReader Function that will be called when the user proceeds to the QR Code reader.
 * @param printerUI UI containing the kid cards to show.
 */
@Composable
fun PrinterMainScreen(
    goToReader: () -> Unit,
    printerUI: PrinterUI?
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f, false) lets the list take the space left over without filling it. A short
        // list therefore keeps the button just below it, and a long one scrolls above the button.
        LazyColumn(
            modifier = Modifier.weight(1f, false),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            item {
                TitleWithIcon(R.drawable.ic_printer, 24.dp, stringResource(R.string.kids_check_in_with_printer_title), stringResource(R.string.kids_check_in_with_printer_subtitle))
            }

            // A null printerUI yields an empty list, so only the title item is drawn.
            val list = printerUI?.kidCards ?: emptyList()
            items(list) {
                // The description joins the classroom and the formatted check-in time with a
                // separator. A null time is formatted from an empty string instead.
                ReservationCard(
                    name = it.kidFullName,
                    photoUrl = it.kidPhotoUri,
                    description = stringResource(
                        id = R.string.kids_check_out_card_classroom_tag,
                        "${it.classroom} | ${TextFormatter.format(it.checkinInitTime ?: "")}"
                    )
                )
            }
        }

        // Placed outside the LazyColumn, so it stays visible whatever the list length. Tapping it
        // only switches screensState through goToReader.
        CustomLargeButton(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 0.dp,
                end = 16.dp,
                bottom = 16.dp
            ),
            text = stringResource(id = R.string.read_qrcode_label),
            onClick = goToReader
        )
    }
}

/**
 * Screen containing the QR Code reader.
 *
 * It asks for the camera permission and launches the scanner once it is granted.
 * If the scan succeeds, [onQrCodeScanned] will be called; otherwise [backToMainScreen] is called
 * and an error message is shown.
 *
 * @param backToMainScreen Function that will be called on back press or when the scan fails.
 * @param onQrCodeScanned Function that will be called with the scanned content when the scan succeeds.
 */
@Composable
fun QRCodeReader(backToMainScreen: () -> Unit, onQrCodeScanned: (text: String) -> Unit) {

    // Back press while the reader is shown returns to the card list instead of leaving the
    // check-in screen.
    BackHandler(
        onBack = { backToMainScreen() }
    )

    val context = LocalContext.current

    // region Permissions
    var hasCameraPermission by remember {
        // Starts from the current grant, so a camera permission that is already granted shows the
        // scanner without waiting for the request result.
        mutableStateOf(
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        )
    }

    // The callback stores the answer. On denial the flag becomes false and the column below stays
    // empty, with no scanner launched.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted -> hasCameraPermission = granted }

    LaunchedEffect(Unit) {
        // Requests the permission every time this composable enters composition. When it is
        // already granted, the system answers granted without showing a prompt.
        launcher.launch(Manifest.permission.CAMERA)
    }
    // endregion

    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The scanner launcher is only registered and launched after permission is granted, so the
        // scanner never opens without camera access.
        if (hasCameraPermission) {
            val scanQrcodeError = stringResource(R.string.scan_qrcode_error_label)
            // ScanContract returns a result whose contents are null when no code was read, for
            // example when the scan is cancelled.
            val qrcodeLauncher =
                rememberLauncherForActivityResult(contract = ScanContract(),
                    onResult = { result ->
                        result.contents?.let {
                            onQrCodeScanned(it)
                        } ?: run {
                            // Returning to the main screen comes before the snackbar. The snackbar
                            // needs the hosting activity, which is resolved from the composable's
                            // context.
                            backToMainScreen()
                            SnackbarHelper2.show(
                                context.resolveActivity(),
                                scanQrcodeError
                            )
                        }
                    }
                )
            val prompt = stringResource(R.string.scan_qrcode_label)
            // Saved across configuration changes, so a recreated composition inside this branch
            // finds it true and does not open a second scanner.
            var scanLaunched by rememberSaveable { mutableStateOf(false) }
            // Launches the scanner once when this block enters composition, and not again after a
            // configuration change while it is open.
            LaunchedEffect(Unit) {
                // Guards the launch so it happens at most once while this saved flag is true.
                if (scanLaunched) return@LaunchedEffect
                scanLaunched = true
                qrcodeLauncher.launch(ScanOptions().apply {
                    // Only QR codes are accepted, and the prompt string is resolved outside the
                    // effect because stringResource is a composable call.
                    setDesiredBarcodeFormats(ScanOptions.QR_CODE)
                    setPrompt(prompt)
                    setCameraId(0)
                    setBeepEnabled(true)
                    setOrientationLocked(false)
                    // The scan opens in QRCodeReaderActivity rather than the library's default
                    // capture screen, and orientation is left unlocked.
                    setCaptureActivity(QRCodeReaderActivity::class.java)
                    // With barcode images disabled, the result carries only the decoded text that
                    // onQrCodeScanned receives.
                    setBarcodeImageEnabled(false)
                })
            }
        }
    }
}
