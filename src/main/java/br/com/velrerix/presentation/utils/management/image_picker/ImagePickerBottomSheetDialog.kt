package br.com.velrerix.presentation.utils.management.image_picker

import android.content.Context
import androidx.annotation.StyleRes
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The dialog that holds the image picker's bottom sheet (ImagePickerDialogFragment), in the
 * fragment's theme.
 */
class ImagePickerBottomSheetDialog(context: Context, @StyleRes theme: Int) : BottomSheetDialog(context, theme)
