/*
 * Tells the user a Pix payment was received and offers one action button, an optional share button
 * and a close icon. The layout reuses the billet view ids for the title, message, action and close
 * views. The Builder picks a mode: donation mode sets donation texts, shows the share button and
 * makes the action open the donation report. Event mode sets event texts, hides the share button
 * and opens the event transaction list. build wires the action button so that a tap first
 * dismisses the dialog and then runs the mode's listener with the tapped view.
 */
package dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import br.com.velrerix.presentation.donation.report.DonationReportTabsActivity;
import br.com.velrerix.presentation.event.pages.transaction_list.EventTransactionListActivity;
import br.com.velrerix.vndvivendonovodeus.R;

import com.google.android.material.button.MaterialButton;

/**
 * Pix received.
 */
public class PixReceivedDialog extends BaseDialog {
    // Views
    public TextView titleView;
    public TextView messageView;
    public ImageView closeButton;
    public MaterialButton actionButton;
    public Button shareButton;

    // region Base dialog methods

    @Override
    public void bindViews(final View view) {
        titleView = view.findViewById(R.id.dialog_billet_info_title);
        messageView = view.findViewById(R.id.dialog_billet_info_subtitle);
        actionButton = view.findViewById(R.id.dialog_billet_copy_billet_btn);
        closeButton = view.findViewById(R.id.dialog_billet_close_btn);
        shareButton = view.findViewById(R.id.dialog_pix_share_button);

        // Called inside the superclass constructor right after the views are found, so the close
        // icon dismisses the dialog from the moment it exists.
        setCloseListener();
    }

    // region Other methods

    @Override
    @LayoutRes
    public int getLayoutId() {
        return R.layout.dialog_pix_received_success;
    }

    public PixReceivedDialog(@NonNull Context context) {
        super(context);
    }

    private void onCloseClick(View button) {
        dismiss();
    }

    public final void setCloseListener() {
        closeButton.setOnClickListener(this::onCloseClick);
    }

    // endregion

    // endregion

    // region Nested classes

    public static class Builder {
        public final Context context;
        public String message;
        public String actionText;
        public View.OnClickListener actionListener;
        public View.OnClickListener shareListener;
        /**
         * The share button stays hidden unless useDonationMode makes it visible.
         */
        public int shareVisibility = View.GONE;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder useDonationMode(Activity activity, View.OnClickListener shareListener) {
            this.message = this.context.getString(R.string.donation_payment_pix_received_donation_message);
            this.actionText = this.context.getString(R.string.donation_payment_pix_received_button_donation);
            // The activity is captured in this lambda and used to start the report screen when the
            // action is tapped, after the dialog has been dismissed.
            this.actionListener = view -> openDonationReport(activity, view);
            this.shareVisibility = View.VISIBLE;
            this.shareListener = shareListener;

            return this;
        }

        public Builder useEventMode(Activity activity) {
            this.message = this.context.getString(R.string.donation_payment_pix_received_event_message);
            this.actionText = this.context.getString(R.string.donation_payment_pix_received_button_event);
            this.actionListener = view -> openEventTransactions(activity, view);
            this.shareVisibility = View.GONE;

            return this;
        }

        public static void openDonationReport(Activity activity, View button) {
            DonationReportTabsActivity.start(activity);
        }

        public static void openEventTransactions(Activity activity, View button) {
            EventTransactionListActivity.Companion.start(activity, false);
        }

        /**
         * Dismiss runs before the action, so the dialog is gone when the next screen starts.
         * actionListener is set only by useDonationMode or useEventMode, so one of them must be
         * called before the button is tapped.
         */
        private void onActionClick(PixReceivedDialog dialog, View button) {
            dialog.dismiss();

            actionListener.onClick(button);
        }

        public PixReceivedDialog build() {
            final PixReceivedDialog dialog = new PixReceivedDialog(this.context);

            // The lambda calls back into this Builder, so actionListener is read when the button
            // is tapped, not when build runs.
            getActionButton(dialog).setOnClickListener(view -> onActionClick(dialog, view));

            getMessageView(dialog).setText(this.message);
            getActionButton(dialog).setText(this.actionText);
            getShareButton(dialog).setVisibility(this.shareVisibility);
            // Only a non-null shareListener is attached, and useEventMode never sets one.
            if(this.shareListener != null) {
                getShareButton(dialog).setOnClickListener(this.shareListener);
            }

            return dialog;
        }
    }

    // endregion

    // region Helpers

    public static MaterialButton getActionButton(PixReceivedDialog dialog) {
        return dialog.actionButton;
    }

    public static Button getShareButton(PixReceivedDialog dialog) {
        return dialog.shareButton;
    }

    public static TextView getMessageView(PixReceivedDialog dialog) {
        return dialog.messageView;
    }

    // endregion
}
