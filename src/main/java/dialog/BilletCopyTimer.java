package dialog;

import android.os.CountDownTimer;

public class BilletCopyTimer extends CountDownTimer {
    private final BilletSuccessDialog dialog;

    /**
     * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
     *                          until the countdown is done and {@link #onFinish()} is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public BilletCopyTimer(BilletSuccessDialog dialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);

        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // Runs once when the countdown ends and hides the dialog's copied hint, whether or not the
        // dialog is still showing.
        BilletSuccessDialog.onCopiedTimeout(this.dialog);
    }
}
