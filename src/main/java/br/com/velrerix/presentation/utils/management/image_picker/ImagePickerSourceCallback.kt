package br.com.velrerix.presentation.utils.management.image_picker

/**
 * The choices of the image picker's bottom sheet (ImagePickerDialogFragment).
 */
interface ImagePickerSourceCallback {
    /**
     * Camera and gallery have no default, so every screen must handle both.
     */
    fun onCameraClick()

    fun onGalleryClick()

    /** Removing the current image; screens without an image to remove need not handle it. */
    fun onDeleteClick() {}
}
