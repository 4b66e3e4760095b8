package br.com.velrerix.presentation.utils.management.image_picker

/**
 * Receives the path of the image picked (and cropped, when asked) through ImagePickerManagement.
 */
interface ImagePickerCallback {
    /**
     * path is the cropped image's path whenever cropping was asked for.
     */
    fun onImagePicked(path: String)

    /** Closes the picker's bottom sheet, for screens that show one; others need not. */
    fun dismissBottomSheet() {}
}
