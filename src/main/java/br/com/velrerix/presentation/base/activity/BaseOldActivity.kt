package br.com.velrerix.presentation.base.activity

import android.app.ProgressDialog
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import br.com.velrerix.vndvivendonovodeus.R

/**
 * Base of the older screens: it sets the screen's layout ([getLayoutId]) when the screen is
 * created, sets up the layout's toolbar (id `toolbar`) with the screen's title
 * ([getToolbarTitle]) and shows a blocking loading dialog while a call runs.
 */
abstract class BaseOldActivity : BaseActivity() {

    private var loadingDialog: ProgressDialog? = null

    abstract fun getLayoutId(): Int

    abstract fun getToolbarTitle(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set right after super, so subclasses can find its views from their own
        // onCreate onward.
        setContentView(getLayoutId())
    }

    override fun onDestroy() {
        // The dialog is dismissed before super, so it does not outlive the activity's window.
        hideLoading()
        super.onDestroy()
    }

    /** Sets the layout's toolbar as the action bar, with the screen's title and the Up arrow. */
    open fun setupToolbar() {
        // A layout without a toolbar view is left as it is, with no title set.
        val toolbar = findViewById<Toolbar>(R.id.toolbar) ?: return
        setupToolbar(toolbar)
        // The title is set after the toolbar becomes the action bar, so the bar shows it.
        title = getToolbarTitle()
    }

    /** Shows a loading dialog with [message] that the user cannot dismiss. */
    fun showLoading(message: String) {
        // Showing a dialog on a finishing or destroyed activity would fail, so the call is
        // skipped.
        if (isFinishingOrDestroyed()) return
        // One dialog is reused, so repeated calls only change its message.
        val dialog = loadingDialog ?: ProgressDialog(this).also { loadingDialog = it }
        dialog.setMessage(message)
        dialog.setCancelable(false)
        dialog.show()
    }

    fun hideLoading() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    fun isFinishingOrDestroyed(): Boolean = isFinishing || isDestroyed
}
