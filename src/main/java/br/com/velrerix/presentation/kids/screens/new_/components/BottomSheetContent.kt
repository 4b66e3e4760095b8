/*
 * Lets the member pick or drop the kid's photo from a modal sheet. A system content picker hands
 * the chosen image to the view model. The delete row hands Uri.EMPTY to the same onPhotoSelected.
 * Both paths then hide the sheet on the caller's coroutine scope, since ModalBottomSheetState.hide
 * suspends.
 */
package br.com.velrerix.presentation.kids.screens.new_.components

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.velrerix.presentation.kids.screens.new_.KidsNewViewModel
import br.com.velrerix.vndvivendonovodeus.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The kid photo's sources: "Galeria" asks the system for an image and hands it to the form,
 * "Remover foto" clears it; either closes the sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheetContent(
    viewModel: KidsNewViewModel,
    modalBottomSheetState: ModalBottomSheetState,
    coroutineScope: CoroutineScope,
) {
    // The launcher is remembered across recompositions, so its result callback is registered once.
    // A cancelled pick returns null, which leaves the photo as it was.
    val gallery = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) viewModel.onPhotoSelected(uri)
        // The sheet hides on every result, a cancel included, so leaving the picker never leaves
        // the sheet open.
        coroutineScope.launch { modalBottomSheetState.hide() }
    }
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
        Text(
            text = stringResource(id = R.string.image_picker_gallery),
            color = MaterialTheme.colors.onSurface,
            modifier = Modifier.fillMaxWidth().clickable { gallery.launch("image/*") }.padding(16.dp),
        )
        Text(
            text = stringResource(id = R.string.image_picker_delete),
            color = MaterialTheme.colors.onSurface,
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // Uri.EMPTY instead of null keeps removal on the same method the gallery uses.
                    viewModel.onPhotoSelected(Uri.EMPTY)
                    coroutineScope.launch { modalBottomSheetState.hide() }
                }
                .padding(16.dp),
        )
    }
}
