package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for the uCrop library (com.yalantis.ucrop): the only uCrop a registry serves (2.2.0)
 * is built on the old support library and has none of the toolbar title options the app sets.
 * Only the members the app calls. start() opens UCropActivity, which crops the source image to
 * the aspect ratio and writes it to the destination; getOutput() reads that destination back.
 */
public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    static final String EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX";
    static final String EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY";

    private final Bundle extras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        extras.putParcelable(EXTRA_INPUT_URI, source);
        extras.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        extras.putFloat(EXTRA_ASPECT_RATIO_X, x);
        extras.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    public UCrop withOptions(Options options) {
        extras.putAll(options.bundle);
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, UCropActivity.class).putExtras(extras), REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /** The look of the crop screen. */
    public static class Options {
        static final String EXTRA_TOOLBAR_TITLE = "com.yalantis.ucrop.ToolbarTitle";
        static final String EXTRA_TOOLBAR_COLOR = "com.yalantis.ucrop.ToolbarColor";
        static final String EXTRA_TOOLBAR_WIDGET_COLOR = "com.yalantis.ucrop.ToolbarWidgetColor";
        static final String EXTRA_TOOLBAR_TITLE_GRAVITY = "com.yalantis.ucrop.ToolbarTitleGravity";
        static final String EXTRA_TOOLBAR_TITLE_SIZE = "com.yalantis.ucrop.ToolbarTitleSize";
        static final String EXTRA_STATUS_BAR_COLOR = "com.yalantis.ucrop.StatusBarColor";

        final Bundle bundle = new Bundle();

        /** The stand-in crops the centre, with no gestures to allow. */
        public void setAllowedGestures(int scale, int rotate, int all) {
        }

        /** The stand-in draws no dimmed layer. */
        public void setCircleDimmedLayer(boolean circle) {
        }

        public void setToolbarColor(int color) {
            bundle.putInt(EXTRA_TOOLBAR_COLOR, color);
        }

        public void setToolbarWidgetColor(int color) {
            bundle.putInt(EXTRA_TOOLBAR_WIDGET_COLOR, color);
        }

        public void setToolbarTitleGravity(int gravity) {
            bundle.putInt(EXTRA_TOOLBAR_TITLE_GRAVITY, gravity);
        }

        public void setToolbarTitleFontSize(float size) {
            bundle.putFloat(EXTRA_TOOLBAR_TITLE_SIZE, size);
        }

        /** The stand-in's title keeps the system font. */
        public void setToolbarTypeface(String assetPath) {
        }

        public void setStatusBarColor(int color) {
            bundle.putInt(EXTRA_STATUS_BAR_COLOR, color);
        }

        public void setToolbarTitle(String title) {
            bundle.putString(EXTRA_TOOLBAR_TITLE, title);
        }
    }
}
