/*
 * Requests read and write storage permissions for the detail screen and routes the outcome:
 * download when granted, a rationale prompt before asking again, and separate denial handling
 * depending on whether the system will still show its dialog.
 */
package br.com.velrerix.presentation.cell.management.material.detail

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private val storagePermissions =
        arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)

fun getStoragePermissions() = storagePermissions

// Request code 1 identifies the storage permission request
fun MaterialCellDetailActivity.handleStoragePermissionResult(
        requestCode: Int,
        grantResults: IntArray
) {
    when (requestCode) {
        1 -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                startDownload()
            } else {
                // After a refusal, no rationale means the user chose not to be asked again, so
                // that case is told apart from a plain denial.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *storagePermissions)
                ) {
                    onStoragePermissionNeverAskAgain()
                } else {
                    onStoragePermissionDenied()
                }
            }
        }
    }
}

fun MaterialCellDetailActivity.requestStoragePermission() {
    // When both permissions are already granted, the dialog is skipped and the download starts
    // directly.
    if (PermissionUtils.hasSelfPermissions(this, *storagePermissions)) startDownload()
    else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *storagePermissions)) {
        showPermissionRationale(MaterialCellDetailPermissionRequest(this))
    } else {
        ActivityCompat.requestPermissions(this, storagePermissions, 1)
    }
}
