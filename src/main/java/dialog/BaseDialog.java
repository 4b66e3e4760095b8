package dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

/**
 * Default dialog with common features.
 */
public abstract class BaseDialog extends AlertDialog {
    /**
     * The content is inflated and bound here in the constructor, so subclass fields set in
     * bindViews exist as soon as super(context) returns; subclass field initializers run after
     * this and must not reset them.
     */
    public BaseDialog(@NonNull final Context context) {
        super(context);

        inflateContent();
    }

    /**
     * Inflate dialog content and prepare the view for the custom display.
     */
    public final void inflateContent() {
        final View view = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);

        bindViews(view);
        setView(view);
    }

    /**
     * Apply default size and values to the dialog
     */
    public final void applyWindowSize() {
        final Window window = getWindow();

        if (window == null) {
            return;
        }

        // A transparent background lets the inflated layout draw its own shape instead of the
        // default window frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final Point point = new Point();

        window.getWindowManager().getDefaultDisplay().getSize(point);

        final WindowManager.LayoutParams params = window.getAttributes();

        // Width is a fraction of the display width; with the default 0.9 on a 1080-pixel-wide
        // display the dialog is 972 pixels wide.
        params.width = (int) (point.x * getWidthRatio());
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(params);
    }

    @Override
    public void show() {
        super.show();

        // Sizing runs after super.show() so the window and its attributes exist when they are
        // changed.
        applyWindowSize();
    }

    /**
     * Get dialog width ratio
     *
     * @return width ratio
     */
    public double getWidthRatio() {
        return 0.9;
    }

    /**
     * Get the layout to inflate
     *
     * @return the layout resource
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * Bind views in the dialog
     *
     * @param view that will be bound to
     */
    public abstract void bindViews(View view);
}
