package dialog;

import android.os.CountDownTimer;

public class PixCopyTimer extends CountDownTimer {
    private final PixSuccessDialog dialog;

    /**
     * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
     *                          until the countdown is done and {@link #onFinish()} is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public PixCopyTimer(PixSuccessDialog dialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);

        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // Called once when the countdown finishes to hide the copied hint.
        PixSuccessDialog.onCopiedTimeout(this.dialog);
    }
}
