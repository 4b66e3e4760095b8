/*
 * Loads remote images into an ImageView with Glide, using a chosen disk cache and a cross-fade;
 * the two helpers differ in what shows when the URL is missing, during loading and on failure.
 */
package br.com.velrerix.presentation.base.extensions

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.load.engine.DiskCacheStrategy
import androidx.appcompat.content.res.AppCompatResources
import com.bumptech.glide.Glide

fun ImageView.loadImage(
    url: String?, @DrawableRes placeHolder: Int, cacheStrategy: DiskCacheStrategy
) {
    // A null or blank URL skips Glide and shows the placeholder at once, the same drawable used
    // during loading or after an error.
    if (url.isNullOrBlank()) {
        setImageDrawable(AppCompatResources.getDrawable(context, placeHolder))
    } else {
        Glide.with(context)
            .load(url)
            .placeholder(placeHolder)
            .error(placeHolder)
            .diskCacheStrategy(cacheStrategy)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(this)
    }
}

fun ImageView.loadImageWithCache(
    url: String?,
    cacheStrategy: DiskCacheStrategy = DiskCacheStrategy.AUTOMATIC
) {
    if (url.isNullOrBlank()) {
        // Here a missing URL clears the view, and nothing is shown during loading or on error.
        setImageDrawable(null)
    } else {
        Glide.with(context)
            .load(url)
            .diskCacheStrategy(cacheStrategy)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(this)
    }
}
