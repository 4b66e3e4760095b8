/*
 * Wraps the uCrop library. startCrop opens a square crop screen for a given image, and the
 * activity's result for that screen is passed to onActivityResult. That result either hands the
 * cropped image URI to the CropCallback or shows an error snackbar. The cropped file is written to
 * the app cache directory, and the class keeps no state between calls, so each crop is
 * independent.
 */
package br.com.velrerix.presentation.utils.management.image_picker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import br.com.velrerix.vndvivendonovodeus.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import app.ui.SnackbarHelper2
import java.io.File

class CropManagement(private val activity: Activity, private val cropManagementCallback: CropCallback) {
    /**
     * Any result code other than RESULT_OK, including a user cancel, takes the error path.
     */
    fun onActivityResult(resultCode: Int, intent: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> handleCropResult(intent)

            else -> handleCropError(intent)
        }
    }

    private fun handleCropResult(intent: Intent?) {
        // A null result intent ends here with neither a callback nor a message.
        if (intent == null) return

        // UCrop.getOutput reads the output URI that uCrop put into the result intent; a missing
        // one is logged to Crashlytics and reported to the user.
        val resultUri = UCrop.getOutput(intent)

        if (resultUri != null) {
            cropManagementCallback.onCropComplete(resultUri)
        } else {
            FirebaseCrashlytics.getInstance().log("URL da imagem não encontrada no tratamento do Crop.")
            SnackbarHelper2.showError(activity, R.string.update_register_msg_pick_image_error)
        }
    }

    private fun handleCropError(intent: Intent?) {
        // With no intent nothing is shown, so an error result without data produces no message.
        intent ?: return

        SnackbarHelper2.showError(activity, R.string.update_register_msg_pick_image_error)
    }

    fun startCrop(uri: Uri?) {
        // The millisecond timestamp gives each crop its own cache file; for example "app-image" +
        // 1234 + ".jpg" gives app-image1234.jpg.
        val destinationFileName: String = "app-image" + System.currentTimeMillis().toString() + ".jpg"

        val options =
            UCrop.Options().apply {
                // The three arguments set the gestures allowed on the scale, rotate and
                // aspect-ratio tabs in turn; NONE disables gestures on the last, which matches the
                // fixed 1:1 ratio.
                setAllowedGestures(
                    UCropActivity.SCALE,
                    UCropActivity.ROTATE,
                    UCropActivity.NONE
                )
                // Draws a circular mask over the square crop area; the saved image itself stays
                // square.
                setCircleDimmedLayer(true)
                setToolbarColor(
                    ContextCompat.getColor(
                        activity.applicationContext,
                        R.color.primary
                    )
                )
                setToolbarTitleGravity(Gravity.LEFT)
                setToolbarWidgetColor(
                    ContextCompat.getColor(
                        activity.applicationContext,
                        R.color.on_primary
                    )
                )
                setToolbarTitleFontSize(19F)
                setToolbarTypeface(
                    activity.getString(R.string.showcase_font_circular_book)
                )

                setStatusBarColor(
                    ContextCompat.getColor(
                        activity.applicationContext,
                        android.R.color.black
                    )
                )
                setToolbarTitle(
                    activity.getString(R.string.update_register_edit_photo_title)
                )
            }

        // uri must not be null, because a null value throws before the crop screen opens. start
        // launches UCropActivity, whose result returns to the activity's onActivityResult.
        UCrop.of(
            uri!!,
            File(activity.applicationContext.cacheDir, destinationFileName).toUri()
        )
            .withAspectRatio(1F, 1F)
            .withOptions(options)
            .start(activity)
    }
}
