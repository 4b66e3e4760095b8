/*
 * Shows a Pix payment code with a copy button, a close icon and a confirmation-time message whose
 * wording depends on whether the payment came from an event. The superclass constructor inflates
 * the layout and binds the views first. Only then does this constructor store fromEvent and pick
 * the message, because bindViews runs before fromEvent is assigned. Copying puts the stored code
 * on the clipboard, shows the copied hint and starts a PixCopyTimer that hides the hint after 3000
 * ms.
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
 * Show pix payment success.
 */
public class PixSuccessDialog extends BaseDialog {
    // Views
    public TextView codeView;
    public TextView copiedView;
    public TextView confirmationTimeView;
    public ImageView closeButton;
    public MaterialButton copyButton;

    // Info
    public Boolean fromEvent;
    public String code;

    // region Public methods
    public PixSuccessDialog(@NonNull final Context context, Boolean fromEvent) {
        super(context);

        this.fromEvent = fromEvent;
        // This must follow the assignment above. setConfirmationTime unboxes the Boolean
        // fromEvent, so fromEvent must not be null.
        setConfirmationTime();
    }

    // endregion

    // region Base dialog methods

    @Override
    public void bindViews(final View view) {
        copyButton = view.findViewById(R.id.dialog_pix_copy_btn);
        codeView = view.findViewById(R.id.dialog_pix_code);
        closeButton = view.findViewById(R.id.dialog_pix_close_btn);
        copiedView = view.findViewById(R.id.dialog_pix_code_copied);
        confirmationTimeView = view.findViewById(R.id.dialog_pix_confirmation_time_txt);

        setListeners();
    }

    @Override
    @LayoutRes
    public int getLayoutId() {
        return R.layout.dialog_pix_donation_success;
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

    public final void setConfirmationTime() {
        // true selects the event wording and false the general one.
        if(fromEvent) {
            confirmationTimeView.setText(R.string.donation_payment_pix_confirmation_time_msg_from_event);
        } else {
            confirmationTimeView.setText(R.string.donation_payment_pix_confirmation_time_msg);
        }
    }

    private void onCopyClick(View button) {
        ClipboardHelper.copy(getContext(),
                getContext().getString(R.string.payment_billet_success_hint_barcode), code);

        showCopiedHint();
        // 3 * 1000 gives 3000 ms until onFinish hides the hint. The 1000 ms tick does nothing
        // because onTick is empty.
        new PixCopyTimer(this, 3 * 1000, 1000).start();
    }

    public final void updateCode(String code) {
        codeView.setText(code);

        // Stored so that onCopyClick copies exactly the code that was displayed.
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

    public static void onCopiedTimeout(PixSuccessDialog dialog) {
        dialog.hideCopiedHint();
    }

    // endregion

    // region Nested classes

    public static class Builder {
        public final Context context;
        public String code;
        public Boolean fromEvent;

        public Builder(Context context) {
            this.context = context;
            // The single-argument constructor defaults to the non-event wording.
            this.fromEvent = false;
        }

        public Builder(Context context, Boolean fromEvent) {
            this.context = context;
            this.fromEvent = fromEvent;
        }

        public Builder setCode(String code) {
            this.code = code;

            return this;
        }

        /**
         * Only code is required. fromEvent comes from the constructor and is not checked here.
         */
        public PixSuccessDialog build() {
            if (this.code == null) {
                throw new IllegalStateException("Code number can't be null.");
            }

            final PixSuccessDialog dialog = new PixSuccessDialog(this.context, this.fromEvent);

            PixSuccessDialog.setCode(dialog, this.code);

            return dialog;
        }
    }

    // endregion

    // region Helpers

    public static void setCode(PixSuccessDialog dialog, String code) {
        dialog.updateCode(code);
    }

    // endregion
}
