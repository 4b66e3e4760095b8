package br.com.velrerix.presentation.live.detail

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import br.com.velrerix.vndvivendonovodeus.R

/**
 * STAND-IN for the YouTube player view of the live detail (the YouTube player and its service
 * cannot be had here): a plain view that takes the channel's video as the real one would
 * ([loadVideo]) and shows which video it plays; a streamed channel's VideoView is added to it as
 * to the real one.
 */
class VelreRixPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** The YouTube video loaded, or null before any. */
    var loadedVideo: String? = null
        private set

    /** Where playback starts, in seconds. */
    var startSeconds: Float = 0f
        private set

    /**
     * Each call replaces what the view showed, so a channel's earlier VideoView or an earlier
     * label never stays beside the new one.
     */
    fun loadVideo(videoId: String, startSeconds: Float, lifecycle: Lifecycle) {
        loadedVideo = videoId
        this.startSeconds = startSeconds
        removeAllViews()
        addView(TextView(context).apply {
            // The fixed id stays unique only because the children were all removed just before.
            id = R.id.velrerix_player_view_video
            gravity = Gravity.CENTER
            text = context.getString(R.string.live_detail_youtube_loading, videoId)
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
