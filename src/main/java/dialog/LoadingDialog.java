/*
 * Shows a loading state as a custom dialog sized to 80% of the display width, with a title, a
 * message and either a progress spinner or a static icon. The Builder collects text, icon and
 * cancelability, then creates the dialog, whose superclass constructor inflates the layout and
 * binds the views. It then pushes the collected values into those bound views. Built dialogs are
 * not cancelable unless setCancelable(true) is called.
 */
package dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import br.com.velrerix.vndvivendonovodeus.R;

import app.ui.ContextDrawables;

/**
 * Loading dialog.
 */
public class LoadingDialog extends BaseDialog {
    // Views
    public ProgressBar progressBar;
    public ImageView iconView;
    public TextView titleView;
    public TextView messageView;

    // region Public methods

    @Override
    public void setTitle(@StringRes int title) {
        // Overrides AlertDialog's title handling so the text goes to the custom layout's title
        // view. This relies on bindViews having run, which the constructor guarantees.
        titleView.setText(title);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    public LoadingDialog(@NonNull final Context context) {
        super(context);
    }

    // endregion

    // region Base dialog

    @Override
    public void bindViews(final View view) {
        progressBar = view.findViewById(R.id.dialog_loading_pgb_load);
        iconView = view.findViewById(R.id.dialog_loading_img_icon);
        titleView = view.findViewById(R.id.dialog_loading_txt_title);
        messageView = view.findViewById(R.id.dialog_loading_txt_message);
    }

    @Override
    @LayoutRes
    public int getLayoutId() {
        return R.layout.dialog_velrerix_loading;
    }

    @Override
    public double getWidthRatio() {
        // For example, a 1080 px wide display gives (int)(1080 * 0.8) = 864 px.
        return 0.8;
    }

    // endregion

    // region Internal methods

    public final void updateIcon(@DrawableRes Integer icon) {
        // A non-null icon shows the image and hides the spinner. A null icon shows the spinner
        // instead, so a builder without setIcon produces a spinning loader.
        if (icon != null) {
            iconView.setImageDrawable(ContextDrawables.getDrawable(getContext(), icon));
            iconView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.GONE);
        }
    }

    // endregion

    // region Nested classes

    public static class Builder {
        public final Context context;
        public String title;
        public String message;
        public Integer icon;
        /**
         * Unlike the framework's default for dialogs, builds start as not cancelable.
         */
        public boolean cancelable = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitleAndMessageRes(@StringRes int titleId, @StringRes int messageId) {
            this.title = this.context.getString(titleId);
            this.message = this.context.getString(messageId);

            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;

            return this;
        }

        public Builder setIcon(@DrawableRes int icon) {
            this.icon = icon;

            return this;
        }

        public LoadingDialog build() {
            // Both strings are required. setTitleAndMessageRes sets them together, and the public
            // fields can also be assigned directly.
            if (this.title == null || this.message == null) {
                throw new IllegalStateException("Title or message can't be null.");
            }

            final LoadingDialog dialog = new LoadingDialog(this.context);

            dialog.setTitle(this.title);
            dialog.setMessage(this.message);
            dialog.setCancelable(this.cancelable);
            applyIcon(dialog, this.icon);

            return dialog;
        }
    }

    // endregion

    // region Helpers

    public static void applyIcon(LoadingDialog dialog, @DrawableRes Integer icon) {
        dialog.updateIcon(icon);
    }

    // endregion
}
