package br.com.velrerix.presentation.utils.management.image_picker

import android.net.Uri

/**
 * Receives the cropped image from CropManagement.
 */
interface CropCallback {
    /**
     * cropUri points at the cropped image, not at the picked original.
     */
    fun onCropComplete(cropUri: Uri)
}
