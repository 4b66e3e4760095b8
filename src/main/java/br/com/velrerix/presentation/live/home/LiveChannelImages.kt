package br.com.velrerix.presentation.live.home

import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView
import br.com.velrerix.presentation.base.extensions.loadImageWithCache
import br.com.velrerix.presentation.live.LiveChannelUI
import br.com.velrerix.vndvivendonovodeus.R
import app.ui.ContextDrawables

/**
 * Loads the correct image for the logo depending if the logo has a valid image url.
 */
fun loadChannelImage(image: ImageView, ui: LiveChannelUI?) {
    // Covers a null channel as well as a null or empty URL, both of which get the placeholder.
    if (ui?.imageUrl.isNullOrEmpty()) {
        image.setImageDrawable(
            ContextDrawables.getDrawable(image.context, R.drawable.img_live_placeholder)
        )
    } else {
        // The double-bang cannot fail here because the branch above handles a null channel.
        image.loadImageWithCache(ui!!.imageUrl)
    }
}

/**
 * Starts the logo background animation when the channel is live.
 */
fun startLogoAnimation(image: ImageView, ui: LiveChannelUI?) {
    // A null channel counts as not live, so nothing is started.
    when (ui?.isEnabled == true) {
        // Requires the view background to be an AnimationDrawable, otherwise the cast throws.
        true -> (image.background as AnimationDrawable).start()
        false -> Unit
    }
}
