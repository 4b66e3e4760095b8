/*
 * Resumes or abandons the detail screen's storage permission request after a rationale prompt,
 * holding the activity weakly.
 */
package br.com.velrerix.presentation.cell.management.material.detail

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

class MaterialCellDetailPermissionRequest(target: MaterialCellDetailActivity) : PermissionRequest {
    private val activityRef = WeakReference(target)

    override fun proceed() {
        // Does nothing once the activity has been garbage collected; request code 1 matches the
        // result handler.
        activityRef.get()?.let {
            ActivityCompat.requestPermissions(it, getStoragePermissions(), 1)
        }
    }

    override fun cancel() {
        activityRef.get()?.onStoragePermissionDenied()
    }
}
