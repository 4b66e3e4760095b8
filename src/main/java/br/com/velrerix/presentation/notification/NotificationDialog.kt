/*
 * A BaseDialog that inflates the notification layout, finds its title, its text and two dismiss
 * controls in bindViews, and fills the texts from a NotificationChild. setNotification writes to
 * the lateinit views, so bindViews must have run first. Builder.build creates the dialog and calls
 * setNotification right away.
 */
package br.com.velrerix.presentation.notification

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import br.com.velrerix.models.NotificationChild
import br.com.velrerix.vndvivendonovodeus.R
import dialog.BaseDialog

/**
 * Shows one notification (its title and text) over the screen that opened its link; the close
 * icon and the OK button dismiss it.
 */
class NotificationDialog(context: Context) : BaseDialog(context) {
    lateinit var titleView: TextView
    lateinit var contentView: TextView
    lateinit var closeButton: ImageView
    lateinit var okButton: Button

    override fun getLayoutId(): Int = R.layout.dialog_notification

    /**
     * Only runs the lookups and listeners; the texts stay unset until setNotification is called.
     */
    override fun bindViews(view: View) {
        titleView = view.findViewById(R.id.dialog_notification_title)
        contentView = view.findViewById(R.id.dialog_notification_content)
        closeButton = view.findViewById(R.id.dialog_notification_close_btn)
        okButton = view.findViewById(R.id.dialog_notification_ok_btn)

        closeButton.setOnClickListener { dismiss() }
        // The close icon and OK do the same thing, and neither reports which one was pressed.
        okButton.setOnClickListener { dismiss() }
    }

    /**
     * A missing title or text leaves its view hidden.
     */
    fun setNotification(notification: NotificationChild) {
        titleView.text = notification.title
        // Null and empty both hide the view, but a string of spaces still shows.
        titleView.visibility = if (notification.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        contentView.text = notification.content
        contentView.visibility = if (notification.content.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        class Builder(val context: Context, val notification: NotificationChild) {
            /**
             * The dialog comes back filled but not shown; the caller shows it.
             */
            fun build(): NotificationDialog =
                NotificationDialog(context).also { it.setNotification(notification) }
        }
    }
}
