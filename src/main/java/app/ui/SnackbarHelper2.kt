/*
 * Each public method picks a Kind and a message, resolving string resources and turning a null
 * message into an empty one. make then builds a long snackbar on the anchor and applies the Kind's
 * colours. anchor walks the context's wrappers up to the activity's content view, so a context
 * with no activity throws.
 */
package app.ui

import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.util.ViewProvider
import br.com.velrerix.vndvivendonovodeus.R
import com.google.android.material.snackbar.Snackbar

/**
 * Long snackbars anchored to the content view of the activity behind a context (or to a given
 * view). Each kind of message has its own colours: info, success, warning and error; show uses
 * the Material default look.
 */
object SnackbarHelper2 {

    /**
     * A null colour keeps the Material default, which is the only way PLAIN differs from the other
     * kinds.
     */
    private enum class Kind(@ColorRes val background: Int?, @ColorRes val text: Int?) {
        PLAIN(null, null),
        INFO(R.color.secondary, R.color.on_secondary),
        SUCCESS(R.color.success, R.color.white),
        WARNING(R.color.warning, R.color.white),
        ERROR(R.color.error, R.color.on_error)
    }

    @JvmStatic
    fun show(view: View, message: String?) = make(view, message.orEmpty(), Kind.PLAIN)

    @JvmStatic
    fun show(context: Context, message: String?) = make(anchor(context), message.orEmpty(), Kind.PLAIN)

    /**
     * The resource is resolved here, so an id with no string behind it throws from getString
     * before any snackbar is made.
     */
    @JvmStatic
    fun show(context: Context, @StringRes messageRes: Int) = show(context, context.getString(messageRes))

    @JvmStatic
    fun showInfo(context: Context, @StringRes messageRes: Int) =
        make(anchor(context), context.getString(messageRes), Kind.INFO)

    @JvmStatic
    fun showSuccess(context: Context, @StringRes messageRes: Int) =
        make(anchor(context), context.getString(messageRes), Kind.SUCCESS)

    @JvmStatic
    fun showWarning(context: Context, message: String?) = make(anchor(context), message.orEmpty(), Kind.WARNING)

    @JvmStatic
    fun showWarning(context: Context, @StringRes messageRes: Int) = showWarning(context, context.getString(messageRes))

    @JvmStatic
    fun showError(context: Context, message: String?) = make(anchor(context), message.orEmpty(), Kind.ERROR)

    @JvmStatic
    fun showError(context: Context, @StringRes messageRes: Int) = showError(context, context.getString(messageRes))

    private fun anchor(context: Context): View = ViewProvider.fromContext(context)

    /**
     * Snackbar.make looks up from the given view for a suitable parent, so any view inside the
     * layout can serve as the anchor.
     */
    private fun make(view: View, message: String, kind: Kind) {
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
        // Colours are read through the anchor view's context, whichever context the caller passed
        // in.
        kind.background?.let { snackbar.setBackgroundTint(ContextCompat.getColor(view.context, it)) }
        kind.text?.let { snackbar.setTextColor(ContextCompat.getColor(view.context, it)) }
        snackbar.show()
    }
}
