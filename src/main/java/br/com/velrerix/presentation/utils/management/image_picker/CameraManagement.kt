/*
 * Launches the device camera to take a photo into a file exposed through a FileProvider, after
 * first obtaining camera and storage permissions through PermissionsDispatcher. The permission
 * request is built at construction and holds the launch code, while its three callbacks handle the
 * rationale, denial and never-ask-again cases. The capture intent writes the photo to the target
 * URI instead of returning the image. That URI is therefore kept in imageUri, and the caller reads
 * it back with getImageUri once the camera activity returns.
 */
package br.com.velrerix.presentation.utils.management.image_picker

import android.Manifest
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import br.com.velrerix.vndvivendonovodeus.R
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.ktx.constructPermissionsRequest
import app.ui.AlertDialogFactory
import app.ui.SnackbarHelper2
import app.ui.ImageFileHelper.createImageFile
import java.io.IOException

class CameraManagement(private val activity: FragmentActivity) {
    /**
     * Set just before the camera is launched and left in place afterwards. It stays null until a
     * first launch succeeds, and an IOException while creating the file leaves the previous value
     * unchanged.
     */
    private var imageUri: Uri? = null

    fun getImageUri() = imageUri

    /**
     * The trailing block runs only once all three permissions are granted, and only after the
     * caller invokes launch() on this request.
     */
    val cameraPermissionRequest = activity.constructPermissionsRequest(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        onShowRationale = ::onCameraShowRationale,
        onPermissionDenied = ::onCameraDenied,
        onNeverAskAgain = ::onCameraNeverAskAgain
    ) {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(activity.packageManager) != null) {
            // Create the File where the photo should go
            try {
                imageUri = createImageFile(activity.applicationContext).let {
                    FileProvider.getUriForFile(
                        activity.applicationContext,
                        "br.com.velrerix.vndvivendonovodeus.provider",
                        it
                    )
                }

                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)

                // On these older releases the EXTRA_OUTPUT URI is not granted to the camera app
                // automatically, so it is attached as ClipData with a write grant.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                    takePictureIntent.clipData = ClipData.newRawUri("", imageUri)
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                }
                // The result comes back to the activity's onActivityResult under request code 99.
                activity.startActivityForResult(takePictureIntent, 99)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private fun onCameraDenied() {
        SnackbarHelper2.show(activity, R.string.request_permission_camera_denied)
    }

    private fun onCameraNeverAskAgain() {
        SnackbarHelper2.show(activity, R.string.request_permission_camera_never_ask)
    }

    /**
     * One dialog listener calls cancel, which ends the request with no system prompt; the other
     * calls proceed, which shows the system permission prompt again.
     */
    private fun onCameraShowRationale(request: PermissionRequest) {
        AlertDialogFactory.create(
            activity,
            activity.getString(R.string.label_confirm),
            activity.getString(R.string.request_permission_camera_rationale),
            { dialog, which ->
                dialog.dismiss()
                request.cancel()
            },
            activity.getString(R.string.label_no),
            { dialog, which ->
                dialog.dismiss()
                request.proceed()
            },
            activity.getString(R.string.label_yes)
        ).show()
    }
}
