package br.com.velrerix.presentation.base.compose.widgets.custom_image_picker

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.velrerix.vndvivendonovodeus.R
import coil.imageLoader
import coil.request.ImageRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The photo field titled [title]: the picture at [imageUri] (a placeholder while there is none or
 * it cannot be read); a tap opens [modalBottomSheetState], the sheet where the source is picked.
 * "Remover foto" hands [onImageSelected] an empty Uri.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OutlinedImagePicker(
    title: String,
    modalBottomSheetState: ModalBottomSheetState,
    coroutineScope: CoroutineScope,
    imageUri: Uri,
    onImageSelected: (Uri) -> Unit,
) {
    val context = LocalContext.current
    var bitmap by remember { mutableStateOf<Bitmap?>(null) }
    // A blank Uri counts as no image. That shows the placeholder and hides the remove button.
    val hasImage = imageUri.toString().isNotBlank()
    // Keyed on imageUri, so a new Uri cancels any load still running and starts another. The old
    // bitmap stays on screen until the new result is set.
    LaunchedEffect(imageUri) {
        bitmap = if (!hasImage) null else runCatching {
            // allowHardware(false) asks Coil for a software bitmap. A thrown error or a result
            // that is not a BitmapDrawable leaves bitmap null, and the placeholder shows.
            val result = context.imageLoader.execute(ImageRequest.Builder(context).data(imageUri).allowHardware(false).build())
            (result.drawable as? BitmapDrawable)?.bitmap
        }.getOrNull()
    }
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(text = title, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The circle and the edit button both open the same sheet. Picking the source is left
            // to whatever the sheet holds.
            Box(
                modifier = Modifier
                    .size(88.dp)
                    .clip(CircleShape)
                    .border(1.dp, MaterialTheme.colors.primary, CircleShape)
                    .clickable { coroutineScope.launch { modalBottomSheetState.show() } },
                contentAlignment = Alignment.Center,
            ) {
                // Read into a local so the null check and the draw use the same bitmap.
                val shown = bitmap
                if (shown != null) {
                    Image(shown.asImageBitmap(), contentDescription = title, contentScale = ContentScale.Crop, modifier = Modifier.size(88.dp))
                } else {
                    Icon(Icons.Filled.Person, contentDescription = title, modifier = Modifier.size(48.dp), tint = MaterialTheme.colors.primary)
                }
            }
            Column {
                TextButton(onClick = { coroutineScope.launch { modalBottomSheetState.show() } }) {
                    Text(text = stringResource(id = R.string.update_register_edit_photo_title))
                }
                // The remove button shows only while hasImage is true.
                if (hasImage) {
                    TextButton(onClick = { onImageSelected(Uri.EMPTY) }) {
                        Text(text = stringResource(id = R.string.image_picker_delete))
                    }
                }
            }
        }
    }
}
