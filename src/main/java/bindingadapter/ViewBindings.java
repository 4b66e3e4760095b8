package bindingadapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The binding adapters the layouts' expressions call: visibility from a boolean, an image loaded
 * from its URL, a text or an error from a string resource.
 */
public class ViewBindings {

    public static void setVisible(View view, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view takes no space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void loadImage(ImageView view, String url, Drawable placeholder, Drawable error,
            Boolean centerCrop, Boolean circleCrop, Integer width, Integer height) {
        // Glide ties the load to the view's screen, so it stops when that screen goes away.
        RequestBuilder<Drawable> request = Glide.with(view).load(url);
        if (placeholder != null) {
            request = request.placeholder(placeholder);
        }
        if (error != null) {
            request = request.error(error);
        }
        // A null flag counts as false.
        if (Boolean.TRUE.equals(centerCrop)) {
            request = request.centerCrop();
        }
        if (Boolean.TRUE.equals(circleCrop)) {
            request = request.circleCrop();
        }
        // A size is forced only when both are given; a single one is ignored.
        if (width != null && height != null) {
            request = request.override(width, height);
        }
        // Starting a load into the view cancels any earlier load into it.
        request.into(view);
    }

    /** A resource id of 0 clears the text. */
    public static void setTextResource(TextView view, int resource) {
        if (resource == 0) {
            view.setText(null);
        } else {
            view.setText(resource);
        }
    }

    /** A null resource id clears the error. */
    public static void setError(TextInputLayout layout, Integer resource) {
        layout.setError(resource == null ? null : layout.getContext().getString(resource));
    }
}
