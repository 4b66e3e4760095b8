/*
 * Coordinates one image pick from the camera or the gallery, optionally followed by a crop, and
 * reports the resulting path to an ImagePickerCallback. The host calls showCamera or showGallery.
 * It then routes the matching activity results to onCameraResult, onGalleryResult or
 * onActivityResult. Every finished pick, cropped or not, updates selectedUri.
 */
package br.com.velrerix.presentation.utils.management.image_picker

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity

class ImagePickerManagement(
    private val activity: FragmentActivity,
    private val cropAfterCapture: Boolean,
    private val cropAfterPick: Boolean,
    private val imagePickerManagementCallback: ImagePickerCallback
) : CropCallback {

    private var selectedUri: Uri? = null

    private val cameraManagement: CameraManagement = CameraManagement(activity = activity)
    private val galleryManagement: GalleryManagement = GalleryManagement(activity = activity)
    /**
     * Passing this as the crop callback routes finished crops to onCropComplete.
     */
    private val cropManagement: CropManagement = CropManagement(activity = activity, cropManagementCallback = this)

    override fun onCropComplete(cropUri: Uri) {
        selectedUri = cropUri

        val filePath = cropUri.path
        imagePickerManagementCallback.onImagePicked(filePath ?: "")
    }

    fun onCameraResult(intent: Intent?) {
        // The result intent is ignored; the image is read from the URI that CameraManagement saved
        // when it launched the camera.
        cameraManagement.getImageUri()?.let { uri ->
            if (cropAfterCapture) {
                cropManagement.startCrop(uri)
            } else {
                selectedUri = uri
                imagePickerManagementCallback.onImagePicked(
                    uri.path ?: ""
                )
            }
        }
    }

    fun onGalleryResult(intent: Intent?) {
        intent?.let { data ->
            val uri = data.data
            // Only the read grant is kept, so the persisted permission gives later read access to
            // the picked document.
            val takeFlags = data.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION

            uri?.let { activity.contentResolver.takePersistableUriPermission(it, takeFlags) }

            if (cropAfterPick) {
                cropManagement.startCrop(uri)
            } else {
                selectedUri = uri
                imagePickerManagementCallback.onImagePicked(uri?.path ?: "")
            }
        }
    }

    fun getSelectedUri() = selectedUri

    fun onActivityResult(resultCode: Int, data: Intent?) {
        // Every result passed here is treated as a crop result.
        cropManagement.onActivityResult(resultCode, data)
    }

    fun showCamera() {
        cameraManagement.cameraPermissionRequest.launch()
    }

    fun showGallery() {
        galleryManagement.galleryPermissionRequest.launch()
    }
}
