package br.com.velrerix.presentation.base.extensions

import ac.k_2
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.ui.g_2

fun ImageView.loadImage(
    url: String?, @DrawableRes placeHolder: Int, cacheStrategy: DiskCacheStrategy
) {
    // A null or blank url shows the placeholder directly without starting an image request.
    if (url.isNullOrBlank()) {
        setImageDrawable(g_2.a(context, placeHolder))
    } else {
        com.bumptech.glide.b_2.t(context)
            .s(url)
            .W(placeHolder)
            .j(placeHolder)
            .g(cacheStrategy)
            .M0(k_2.h())
            .B0(this)
    }
}

fun ImageView.loadImageWithCache(
    url: String?,
    cacheStrategy: DiskCacheStrategy = DiskCacheStrategy.AUTOMATIC
) {
    // A null or blank url clears the current drawable, so no earlier image stays visible.
    if (url.isNullOrBlank()) {
        setImageDrawable(null)
    } else {
        com.bumptech.glide.b_2.t(context)
            .s(url)
            .g(cacheStrategy)
            .M0(k_2.h())
            .B0(this)
    }
}
