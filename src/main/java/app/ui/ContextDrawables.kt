package app.ui

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Loads drawables (vectors included) from a context, optionally tinted.
 */
object ContextDrawables {

    /**
     * AppCompatResources also inflates vector drawables where plain Resources would not.
     */
    @JvmStatic
    fun getDrawable(context: Context, @DrawableRes drawableRes: Int): Drawable? =
        AppCompatResources.getDrawable(context, drawableRes)

    /**
     * The drawable tinted with a colour resource. The drawable is mutated first, so other users of
     * the same resource keep their own colour.
     */
    @JvmStatic
    fun getTintedDrawable(
        context: Context,
        @DrawableRes drawableRes: Int,
        @ColorRes colorRes: Int
    ): Drawable? = tint(getDrawable(context, drawableRes), ContextCompat.getColor(context, colorRes))

    /**
     * The drawable (mutated) tinted with a colour value; null stays null.
     */
    @JvmStatic
    fun tint(drawable: Drawable?, @ColorInt color: Int): Drawable? {
        // Callers may pass a drawable that failed to load.
        if (drawable == null) return null
        // Drawables from one resource share their state, so without mutate() the tint would
        // recolour every user of it. wrap() lets setTint work on every API level.
        val wrapped = DrawableCompat.wrap(drawable.mutate())
        DrawableCompat.setTint(wrapped, color)
        return wrapped
    }
}
