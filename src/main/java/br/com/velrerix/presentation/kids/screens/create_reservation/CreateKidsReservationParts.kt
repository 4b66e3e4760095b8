package br.com.velrerix.presentation.kids.screens.create_reservation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import br.com.velrerix.presentation.base.compose.widgets.custom_button.CustomLargeButton
import br.com.velrerix.presentation.base.compose.widgets.custom_dialog.LoadingDialog
import br.com.velrerix.presentation.base.compose.widgets.custom_drop_down.OutlinedDropDown
import br.com.velrerix.vndvivendonovodeus.R
import state.DonationState

// the parts CreateKidsReservationMainScreen calls (the same package: the screen imports none of them).

/** The booking screen's spacings. */
val spaceLarge = 16.dp
val spaceXXLarge = 32.dp
val spaceXXXLarge = 48.dp

/** A line of text in the [style] given. */
@Composable
fun CustomText(text: String, style: TextStyle) {
    Text(text = text, style = style, modifier = Modifier.padding(vertical = 8.dp))
}

/**
 * The service dates to choose from ([items], the view model's day labels) in a drop-down showing
 * [selected]; a choice goes to [onSelectedDate].
 */
@Composable
fun ServicesDateDropDown(selected: String, onSelectedDate: (String) -> Unit, items: List<String>) {
    Surface(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
        OutlinedDropDown(
            label = stringResource(R.string.kids_select_reservation_date),
            options = items,
            selected = selected,
            onSelected = onSelectedDate,
        )
    }
}

/** The booking's loading dialog with [text]; going back from it leaves the booking. */
@Composable
fun NewReservationLoadingDialog(text: String, navHostController: NavHostController) {
    // The dialog is always shown while composed; its dismissal pops the back stack rather than
    // hiding it.
    LoadingDialog(expanded = true, text = text, onDismiss = { navHostController.popBackStack() })
}

/** The form's error: [actionErrorMessage] and a back button that runs [onBack]. */
@Composable
fun ErrorView(actionErrorMessage: String, onBack: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(text = actionErrorMessage, style = MaterialTheme.typography.body1)
        CustomLargeButton(text = stringResource(R.string.label_back), onClick = onBack)
    }
}

/** A tappable entry of the screen: [icon] (in a circle when [isCircular]) beside [text]. */
@Composable
fun VelreRixVndMainScreenElement(text: String, icon: ImageBitmap, isCircular: Boolean, onClick: () -> Unit) {
    // Modifier order: the outer 16dp padding comes before clip and clickable, so the margin is not
    // tappable; the 12dp after clickable lies inside the tap area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // A 40dp tile around a 24dp icon leaves an 8dp ring of the primary colour.
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(if (isCircular) CircleShape else RoundedCornerShape(4.dp))
                .background(MaterialTheme.colors.primary),
            contentAlignment = Alignment.Center,
        ) {
            // The icon has no description; the text beside it names the entry.
            Image(bitmap = icon, contentDescription = null, modifier = Modifier.size(24.dp))
        }
        Text(text = text, fontWeight = FontWeight.Bold)
    }
}

/**
 * The error that replaces the form: the message of the view model's availability error, when it
 * carries one (the view model keeps no other error).
 */
val CreateKidsReservationViewModel.uiErrorState: State<String?>
    get() = mutableStateOf((availableClassrooms.value as? DonationState.Error)?.message)

/**
 * The classrooms of [serviceSelected]: loaded again only when asked [manually] (the screen asks
 * with the date while a save runs, not manually, so the load in hand is reported); a failed load
 * goes to [onError], any other to [onApiSuccess], which reads the state itself.
 */
fun CreateKidsReservationViewModel.loadAvailableClassrooms(
    serviceSelected: String,
    manually: Boolean,
    onError: () -> Unit,
    onApiSuccess: () -> Unit,
) {
    // An empty selection never calls onDateSelected, even when asked manually.
    if (manually && serviceSelected.isNotEmpty()) onDateSelected(serviceSelected)
    // The state is read at once: only Error goes to onError, while Empty, Loading and Success all
    // go to onApiSuccess.
    if (availableClassrooms.value is DonationState.Error) onError() else onApiSuccess()
}
