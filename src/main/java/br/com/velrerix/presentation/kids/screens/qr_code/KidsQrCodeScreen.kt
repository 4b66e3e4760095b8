/*
 * Draws the check-in's QR screen from a QrCodeUI and encodes its token into a bitmap. qrBitmap
 * builds the bitmap during composition, and it is remembered per token. The screen shows the
 * instructions, the image, the token's text and one line per kid's card. Back in the top bar and
 * the done button both navigate to the kids' home.
 */
package br.com.velrerix.presentation.kids.screens.qr_code

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import br.com.velrerix.presentation.base.compose.VelreRixTheme
import br.com.velrerix.presentation.base.compose.widgets.custom_button.CustomLargeButton
import br.com.velrerix.presentation.base.compose.widgets.topbar.TopBar
import br.com.velrerix.presentation.kids.navigation.KidsNavigation
import br.com.velrerix.presentation.kids.screens.qr_code.ui.QrCodeUI
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

/**
 * The check-in's QR code: its title, the code drawn as a QR image (its text as the image's
 * description) and written below, the instructions and the kids' cards; "done" goes home.
 */
@Composable
fun KidsQrCodeScreen(qrCodeUI: QrCodeUI?, navHostController: NavHostController) {
    // With no QrCodeUI nothing is composed, not even the theme or the top bar.
    val ui = qrCodeUI ?: return
    // Keyed on the token, so the 256 by 256 encoding runs again only when the code changes, not on
    // every recomposition.
    val bitmap = remember(ui.token) { qrBitmap(ui.token) }
    VelreRixTheme {
        Scaffold(topBar = { TopBar(title = ui.title, onBackPressed = { KidsNavigation.Home.navigate(navHostController) }) }) { padding ->
            Column(
                modifier = Modifier.fillMaxWidth().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(text = ui.instructionTitle, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                Text(text = ui.instructionSubtitle, textAlign = TextAlign.Center)
                // A token that fails to encode gives a null bitmap, so the image is skipped while
                // the token's text below still shows.
                bitmap?.let { Image(bitmap = it.asImageBitmap(), contentDescription = ui.token, modifier = Modifier.size(220.dp)) }
                Text(text = ui.token, style = MaterialTheme.typography.h6)
                // listOfNotNull drops missing parts before joining. A card with both parts gives
                // "name - classroom", one with only a name gives just the name, and one with
                // neither gives an empty line.
                ui.kidsCards.forEach { card ->
                    Text(text = listOfNotNull(card.kidFullName, card.classroom).joinToString(" - "))
                }
                CustomLargeButton(text = ui.successButtonLabel, onClick = { KidsNavigation.Home.navigate(navHostController) })
            }
        }
    }
}

/** [text] as a black-on-white QR code, or null when it cannot be encoded (an empty code). */
private fun qrBitmap(text: String): Bitmap? = runCatching {
    // The writer returns a bit matrix at the requested 256 by 256. runCatching catches any
    // exception from encoding and turns it into null.
    val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 256, 256)
    Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.RGB_565).apply {
        // Each set module becomes a black pixel and each unset one a white pixel. That is one
        // setPixel per point, 65,536 calls for a 256 square matrix.
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
    }
}.getOrNull()
