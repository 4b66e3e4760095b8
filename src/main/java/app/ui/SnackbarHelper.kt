/*
 * Shows Material snackbars attached to a given view. The resource and text helpers, long or short,
 * pass through makeSnackbar or makeTextSnackbar, which tint the bar with the secondary colours.
 * showError builds its own bar in the error colours. Colours are resolved from the given context
 * on each call, and every call shows a new snackbar at once.
 */
package app.ui

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import br.com.velrerix.vndvivendonovodeus.R
import com.google.android.material.snackbar.Snackbar
import androidx.core.content.ContextCompat

abstract class SnackbarHelper {

    abstract class SnackbarCallback

    companion object {

        /**
         * Long duration with secondary colours; showInfo gives the same result.
         */
        fun showResMessage(context: Context, view: View, @StringRes resId: Int) {
            makeSnackbar(context, view, resId, Snackbar.LENGTH_LONG)
        }

        fun showTextMessage(context: Context, view: View, text: String) {
            makeTextSnackbar(context, view, text, Snackbar.LENGTH_LONG)
        }

        fun showShortResMessage(
            context: Context, view: View, @StringRes resId: Int, callback: SnackbarCallback? = null
        ) {
            makeSnackbar(context, view, resId, Snackbar.LENGTH_SHORT, callback)
        }

        fun showShortTextMessage(context: Context, view: View, text: String) {
            makeTextSnackbar(context, view, text, Snackbar.LENGTH_SHORT)
        }

        /**
         * An informative message, in the same colours as every other helper here.
         */
        fun showInfo(context: Context, view: View, @StringRes resId: Int) {
            makeSnackbar(context, view, resId, Snackbar.LENGTH_LONG)
        }

        /**
         * A failure message, in the app's error colours instead of the secondary ones.
         */
        fun showError(context: Context, view: View, @StringRes resId: Int) {
            // Always long duration; there is no short error variant.
            val snackbar = Snackbar.make(view, resId, Snackbar.LENGTH_LONG)
            snackbar.setBackgroundTint(ContextCompat.getColor(context, R.color.error))
            snackbar.setTextColor(ContextCompat.getColor(context, R.color.on_error))

            snackbar.show()
        }

        /**
         * Snackbar.make looks for a suitable parent above the given view and throws if none is
         * found. The message comes from resId.
         */
        fun makeSnackbar(
            context: Context,
            view: View,
            @StringRes resId: Int,
            duration: Int,
            callback: SnackbarCallback? = null
        ) {
            val snackbar = Snackbar.make(view, resId, duration)
            // Tint and text colour are set before show, so the bar appears already styled.
            snackbar.setBackgroundTint(ContextCompat.getColor(context, R.color.secondary))
            snackbar.setTextColor(ContextCompat.getColor(context, R.color.on_secondary))

            snackbar.show()
        }

        /**
         * Styled like makeSnackbar, but shows the given text as is instead of a string resource.
         */
        fun makeTextSnackbar(
            context: Context,
            view: View,
            text: String,
            duration: Int,
            callback: SnackbarCallback? = null
        ) {
            val snackbar = Snackbar.make(view, text, duration)
            snackbar.setBackgroundTint(ContextCompat.getColor(context, R.color.secondary))
            snackbar.setTextColor(ContextCompat.getColor(context, R.color.on_secondary))

            snackbar.show()
        }
    }
}
