/*
 * Opens the system document picker for a single image once storage permissions are granted. It
 * uses the same rationale, denial and never-ask-again handling as the camera flow. The picked URI
 * is not kept here; it arrives in the activity's onActivityResult under request code 98 and is
 * read there.
 */
package br.com.velrerix.presentation.utils.management.image_picker

import android.Manifest
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import br.com.velrerix.vndvivendonovodeus.R
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.ktx.constructPermissionsRequest
import app.ui.AlertDialogFactory
import app.ui.SnackbarHelper2

class GalleryManagement(private val activity: FragmentActivity) {
    /**
     * The trailing block runs only after both permissions are granted, and only when the caller
     * invokes launch().
     */
    val galleryPermissionRequest = activity.constructPermissionsRequest(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        onShowRationale = ::onExternalStorageShowRationale,
        onPermissionDenied = ::onExternalStorageDenied,
        onNeverAskAgain = ::onExternalStorageNeverAskAgain
    ) {
        val getGalleryIntent =
            Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "image/*"
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
            }

        activity.startActivityForResult(getGalleryIntent, 98)
    }

    private fun onExternalStorageDenied() {
        SnackbarHelper2.show(activity, R.string.request_permission_read_external_storage_denied)
    }

    private fun onExternalStorageNeverAskAgain() {
        SnackbarHelper2.show(activity, R.string.request_permission_read_external_storage_never_ask)
    }

    /**
     * cancel ends the request without a system prompt, while proceed asks the system for the
     * permissions again.
     */
    private fun onExternalStorageShowRationale(request: PermissionRequest) {
        AlertDialogFactory.create(
            activity,
            activity.getString(R.string.label_confirm),
            activity.getString(R.string.request_permission_read_external_storage_rationale),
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
