/*
 * Shows a general message dialog with a title, a message, an optional close icon and up to four
 * action buttons: positive, negative, neutral and share. The superclass constructor inflates the
 * layout and binds every view before any setter runs, so setTitle, setMessage and setButton write
 * straight into the views. setButton makes the chosen button visible, sets its text and forwards
 * clicks to a DialogInterface.OnClickListener with this dialog and the button id. The close icon
 * either just dismisses or, once a ConfirmListener is set, calls it and then dismisses; the
 * Builder applies these in that order.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Show default dialog.
 */
public class MessageDialog extends BaseDialog {
    // Views
    public ImageView closeButton;
    public TextView titleView;
    public TextView messageView;
    public Button positiveButton;
    public Button negativeButton;
    public Button neutralButton;
    public Button shareButton;

    // region Public methods

    @Override
    public void setTitle(int title) {
        // Overridden so titles land in the custom title view rather than in AlertDialog's own
        // title area.
        titleView.setText(title);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    /**
     * which selects the button: one of the three DialogInterface constants, or 4 for share. The
     * same which value is handed back to the listener, so one listener can serve several buttons
     * and tell them apart. Any other value throws IllegalArgumentException.
     */
    public void setButton(int which, CharSequence text, OnClickListener listener) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                positiveButton.setVisibility(View.VISIBLE);
                positiveButton.setText(text);
                positiveButton.setOnClickListener(view -> onPositiveClick(listener, which, view));
                break;
            // 4 lies outside the -1 to -3 range of BUTTON_POSITIVE, BUTTON_NEGATIVE and
            // BUTTON_NEUTRAL, so it cannot clash with them.
            case 4:
                // Share button
                shareButton.setVisibility(View.VISIBLE);
                shareButton.setText(text);
                shareButton.setOnClickListener(view -> onShareClick(listener, which, view));
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                neutralButton.setVisibility(View.VISIBLE);
                neutralButton.setText(text);
                neutralButton.setOnClickListener(view -> onNeutralClick(listener, which, view));
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                negativeButton.setVisibility(View.VISIBLE);
                negativeButton.setText(text);
                negativeButton.setOnClickListener(view -> onNegativeClick(listener, which, view));
                break;
            default:
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    public MessageDialog(@NonNull final Context context) {
        super(context);
    }

    // endregion

    // region Base dialog methods

    @Override
    public void bindViews(final View view) {
        closeButton = view.findViewById(R.id.dialog_custom_img_close);
        titleView = view.findViewById(R.id.dialog_custom_txt_title);
        messageView = view.findViewById(R.id.dialog_custom_txt_message);
        positiveButton = view.findViewById(R.id.dialog_custom_btn_positive);
        negativeButton = view.findViewById(R.id.dialog_custom_btn_negative);
        neutralButton = view.findViewById(R.id.dialog_custom_btn_neutral);
        shareButton = view.findViewById(R.id.dialog_custom_btn_share);
    }

    @Override
    @LayoutRes
    public int getLayoutId() {
        return R.layout.dialog_velrerix_default;
    }

    // region Internal methods

    private void onPositiveClick(DialogInterface.OnClickListener listener, int which, View button) {
        // These click handlers do not dismiss the dialog, so a listener must call dismiss itself
        // if the dialog should close.
        listener.onClick(this, which);
    }

    private void onNegativeClick(DialogInterface.OnClickListener listener, int which, View button) {
        listener.onClick(this, which);
    }

    private void onNeutralClick(DialogInterface.OnClickListener listener, int which, View button) {
        listener.onClick(this, which);
    }

    private void onShareClick(DialogInterface.OnClickListener listener, int which, View button) {
        listener.onClick(this, which);
    }

    /**
     * Sets visibility and installs a dismiss-only click handler. A view holds one click listener
     * at a time, so a later setConfirmListener replaces this handler.
     */
    public final void updateCloseButton(boolean showButton) {
        closeButton.setVisibility(showButton ? View.VISIBLE : View.GONE);

        closeButton.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View button) {
        dismiss();
    }

    // endregion

    public final void setConfirmListener(ConfirmListener listener) {
        // The confirm handler goes on the close icon and does not change its visibility, so it can
        // only be tapped when showCloseButton made the icon visible.
        closeButton.setOnClickListener(view -> onConfirmClicked(listener, view));
    }

    private void onConfirmClicked(ConfirmListener listener, View view) {
        // onConfirm runs before dismiss, so the callback runs while the dialog is still showing.
        listener.onConfirm();

        dismiss();
    }

    // endregion

    // region Nested classes

    public static class Builder {
        public final Context context;
        public String title;
        public String message;
        public String positiveText;
        public DialogInterface.OnClickListener positiveListener;
        public String negativeText;
        public DialogInterface.OnClickListener negativeListener;
        public String neutralText;
        public DialogInterface.OnClickListener neutralListener;
        public String shareText;
        public DialogInterface.OnClickListener shareListener;
        public ConfirmListener confirmListener;
        /**
         * By default the dialog is cancelable and the close icon is hidden, unless the setters
         * change them.
         */
        public boolean cancelable = true;
        public boolean showCloseButton = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitleAndMessageRes(int titleId, int messageId) {
            this.title = this.context.getString(titleId);
            this.message = this.context.getString(messageId);

            return this;
        }

        public Builder setTitleAndMessage(String title, String message) {
            this.title = title;
            this.message = message;

            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;

            return this;
        }

        public Builder setShowCloseButton(boolean showCloseButton) {
            this.showCloseButton = showCloseButton;

            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener clickListener) {
            this.positiveText = text;
            this.positiveListener = clickListener;

            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener clickListener) {
            this.negativeText = text;
            this.negativeListener = clickListener;

            return this;
        }

        public Builder setConfirmListener(ConfirmListener confirmListener) {
            this.confirmListener = confirmListener;

            return this;
        }

        /**
         * Only title and message are required. Each button is set only when both its text and its
         * listener are non-null; otherwise its view keeps the layout's visibility.
         */
        public MessageDialog build() {
            if (this.title == null || this.message == null) {
                throw new IllegalStateException("Title or message can't be null.");
            }

            final MessageDialog dialog = new MessageDialog(this.context);

            dialog.setTitle(this.title);
            dialog.setMessage(this.message);
            dialog.setCancelable(this.cancelable);
            // The close button must be configured before the confirm listener below, or its
            // dismiss-only handler would overwrite the confirm handler.
            setCloseButtonVisible(dialog, this.showCloseButton);

            if (this.positiveText != null && this.positiveListener != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, this.positiveText, this.positiveListener);
            }

            if (this.negativeText != null && this.negativeListener != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, this.negativeText, this.negativeListener);
            }

            if (this.neutralText != null && this.neutralListener != null) {
                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, this.neutralText, this.neutralListener);
            }

            // The neutral and share buttons have no Builder setter, so they are used only when
            // their public fields are assigned directly.
            if (this.shareText != null && this.shareListener != null) {
                dialog.setButton(4, this.shareText, this.shareListener);
            }

            if (this.confirmListener != null) {
                applyConfirmListener(dialog, this.confirmListener);
            }

            return dialog;
        }
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    // endregion

    // region Helpers

    public static void setCloseButtonVisible(MessageDialog dialog, boolean showCloseButton) {
        dialog.updateCloseButton(showCloseButton);
    }

    public static void applyConfirmListener(MessageDialog dialog, ConfirmListener listener) {
        dialog.setConfirmListener(listener);
    }

    // endregion
}
