package resources

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.ui.ContextDrawables

/**
 * The drawable tinted with the given colour resource (see ContextDrawables.getTintedDrawable).
 */
fun Context.getDrawable(@DrawableRes drawableRes: Int, @ColorRes colorRes: Int): Drawable? =
    ContextDrawables.getTintedDrawable(this, drawableRes, colorRes)
