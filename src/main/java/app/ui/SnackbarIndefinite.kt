package app.ui

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

/**
 * A string-resource message in the app's snackbar style that stays until the member dismisses it
 * or another snackbar replaces it.
 */
fun SnackbarHelper.Companion.showIndefiniteResMessage(context: Context, view: View, @StringRes resId: Int) {
    // The length is all that differs from the timed messages; look and anchor come from
    // makeSnackbar.
    makeSnackbar(context, view, resId, Snackbar.LENGTH_INDEFINITE)
}
