/*
 * Shows the result of a billet payment: a title, subtitle, confirmation-time text and the billet
 * code, with a close button and a copy button. BaseDialog's constructor inflates the layout and
 * calls bindViews, so every view field and both click listeners are in place before the Builder
 * applies its values. Copying puts the stored code on the clipboard, shows the copied hint and
 * starts a BilletCopyTimer. Its onFinish calls onCopiedTimeout to hide the hint about three
 * seconds later. The Builder requires a code and routes each value through the static helpers into
 * the update methods.
 */
package dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import br.com.velrerix.vndvivendonovodeus.R;

import com.google.android.material.button.MaterialButton;

import app.ui.ClipboardHelper;

/**
 * Show billet payment success.
 */
public class BilletSuccessDialog extends BaseDialog {
    // Views
    public TextView titleView;
    public TextView subtitleView;
    public TextView confirmationTimeView;
    public TextView codeView;
    public TextView copiedView;
    public ImageView closeButton;
    public MaterialButton copyButton;

    // Info
    public String code;

    // region Public methods

    public void updateTitle(String title) {
        if (title != null) {
            titleView.setText(title);
        }
    }

    public BilletSuccessDialog(@NonNull final Context context) {
        super(context);
    }

    // endregion

    // region Base dialog methods

    @Override
    public void bindViews(final View view) {
        titleView = view.findViewById(R.id.dialog_billet_info_title);
        subtitleView = view.findViewById(R.id.dialog_billet_info_subtitle);
        copyButton = view.findViewById(R.id.dialog_billet_copy_billet_btn);
        codeView = view.findViewById(R.id.dialog_billet_code);
        closeButton = view.findViewById(R.id.dialog_billet_close_btn);
        copiedView = view.findViewById(R.id.dialog_billet_code_copied);
        confirmationTimeView = view.findViewById(R.id.dialog_billet_confirmation_time_txt);

        // setListeners must run after the findViewById calls above, because it dereferences
        // closeButton and copyButton.
        setListeners();
    }

    @Override
    @LayoutRes
    public int getLayoutId() {
        return R.layout.dialog_billet_donation_success;
    }

    // region Internal methods

    public final void setListeners() {
        // Close button click
        closeButton.setOnClickListener(this::onCloseClick);

        // Copy button click
        copyButton.setOnClickListener(this::onCopyClick);
    }

    private void onCloseClick(View button) {
        dismiss();
    }

    private void onCopyClick(View button) {
        ClipboardHelper.copy(getContext(),
                getContext().getString(R.string.payment_billet_success_hint_barcode), code);

        showCopiedHint();
        // 3 * 1000 gives a 3000 ms countdown. The 1000 ms tick interval has no effect because
        // onTick is empty, so only onFinish matters, and it hides the hint.
        new BilletCopyTimer(this, 3 * 1000, 1000).start();
    }

    public final void updateSubtitle(String subtitle) {
        if (subtitle != null) {
            subtitleView.setText(subtitle);
        }
    }

    public final void updateConfirmationTime(String confirmationTime) {
        if (confirmationTime != null) {
            confirmationTimeView.setText(confirmationTime);
        }
    }

    /**
     * Unlike updateConfirmationTime, this inserts the argument into the confirmation-time format
     * string, and a null argument is passed to the formatter as is rather than skipped.
     */
    public final void formatConfirmationTime(String confirmationTime) {
        confirmationTimeView.setText(getContext().getString(R.string.donation_payment_billet_confirmation_time_msg, confirmationTime));
    }

    /**
     * The code is kept in a field because onCopyClick copies this value, not the TextView's text.
     */
    public final void updateCode(String code) {
        codeView.setText(code);

        this.code = code;
    }

    public final void showCopiedHint() {
        if (copiedView != null) {
            copiedView.setVisibility(View.VISIBLE);
        }
    }

    public final void hideCopiedHint() {
        if (copiedView != null) {
            copiedView.setVisibility(View.GONE);
        }
    }

    // endregion

    // endregion

    // region Timer callback

    public static void onCopiedTimeout(BilletSuccessDialog dialog) {
        dialog.hideCopiedHint();
    }

    // endregion

    // region Nested classes

    public static class Builder {
        public final Context context;
        public String title;
        public String subtitle;
        public String confirmationTime;
        public String confirmationMessage;
        public String code;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCode(String code) {
            this.code = code;

            return this;
        }

        public Builder setConfirmationMessage(String confirmationMessage) {
            this.confirmationMessage = confirmationMessage;

            return this;
        }

        /**
         * Only code is checked. Title, subtitle and confirmationTime are public fields that may
         * stay null, and the update methods then leave the layout's text as it is.
         */
        public BilletSuccessDialog build() {
            if (this.code == null) {
                throw new IllegalStateException("Code number and email can't be null.");
            }

            final BilletSuccessDialog dialog = new BilletSuccessDialog(this.context);

            dialog.updateTitle(this.title);
            setSubtitle(dialog, this.subtitle);
            BilletSuccessDialog.setCode(dialog, this.code);
            // confirmationTime is applied after this, so a non-null confirmationTime replaces the
            // text formatted from confirmationMessage.
            if (this.confirmationMessage != null) {
                BilletSuccessDialog.setConfirmationMessage(dialog, this.confirmationMessage);
            }
            setConfirmationTime(dialog, this.confirmationTime);

            return dialog;
        }
    }

    // endregion

    // region Helpers

    public static void setSubtitle(BilletSuccessDialog dialog, String subtitle) {
        dialog.updateSubtitle(subtitle);
    }

    public static void setConfirmationTime(BilletSuccessDialog dialog, String confirmationTime) {
        dialog.updateConfirmationTime(confirmationTime);
    }

    public static void setCode(BilletSuccessDialog dialog, String code) {
        dialog.updateCode(code);
    }

    public static void setConfirmationMessage(BilletSuccessDialog dialog, String confirmationMessage) {
        dialog.formatConfirmationTime(confirmationMessage);
    }

    // endregion
}
