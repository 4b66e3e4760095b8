/*
 * Draws its own controls over an ExoMedia VideoView and links them to the live detail. The
 * VideoView attaches the controls through onAttachedToView. After that, play/pause acts on that
 * view and changes of playback state swap the icon. Full screen and home only call back to the
 * host. The audience comes from the view model's viewers, observed with the given lifecycle owner.
 */
package br.com.velrerix.presentation.live.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import br.com.velrerix.presentation.live.detail.LiveDetailViewModel.LiveScreen
import br.com.velrerix.vndvivendonovodeus.R
import com.devbrackets.android.exomedia.core.state.PlaybackState
import com.devbrackets.android.exomedia.ui.widget.VideoView
import com.devbrackets.android.exomedia.ui.widget.controls.VideoControls

/**
 * The controls over a streamed channel's video: its title, play/pause, full screen (by
 * rotation, [goFullScreen]), the channel's home ([goToFragment]) and the audience the view model
 * counted.
 */
class LiveVideoControls(
    context: Context,
    attrs: AttributeSet?,
    private val goFullScreen: () -> Unit,
    private val goToFragment: (LiveScreen) -> Unit,
    viewModel: LiveDetailViewModel,
    lifecycleOwner: LifecycleOwner
) : FrameLayout(context, attrs), VideoControls {

    private var videoView: VideoView? = null
    private val title: TextView
    private val viewers: TextView
    private val playPause: ImageButton
    private val fullScreen: ImageButton

    /**
     * The layout is inflated into this frame first, since every lookup below needs its views.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.live_detail_video_controls, this, true)
        title = findViewById(R.id.live_detail_video_controls_title)
        viewers = findViewById(R.id.live_detail_video_controls_viewers)
        playPause = findViewById(R.id.live_detail_video_controls_play_pause)
        fullScreen = findViewById(R.id.live_detail_video_controls_full_screen)
        playPause.setOnClickListener {
            // Before the VideoView attaches, or after it detaches, videoView is null and a tap
            // does nothing.
            videoView?.let { if (it.isPlaying) it.pause() else it.start() }
        }
        fullScreen.setOnClickListener { goFullScreen() }
        findViewById<ImageButton>(R.id.live_detail_video_controls_home).setOnClickListener { goToFragment(LiveScreen.HOME) }
        viewModel.viewers.observe(lifecycleOwner) { count ->
            viewers.text = count?.let { resources.getQuantityString(R.plurals.live_detail_viewers, it, it) }
        }
    }

    fun setTitle(text: String?) {
        title.text = text
    }

    fun setFullScreen(isFullScreen: Boolean) {
        fullScreen.setImageResource(if (isFullScreen) R.drawable.live_ic_fullscreen_exit else R.drawable.live_ic_fullscreen)
    }

    override fun onAttachedToView(videoView: VideoView) {
        this.videoView = videoView
        // The controls add themselves as a child of the VideoView, and on detach they remove
        // themselves before the reference is dropped.
        videoView.addView(this)
    }

    override fun onDetachedFromView(videoView: VideoView) {
        videoView.removeView(this)
        this.videoView = null
    }

    override fun onPlaybackStateChange(state: PlaybackState) {
        playPause.setImageResource(
            if (state == PlaybackState.PLAYING) R.drawable.remote_view_radio_player_ic_pause else R.drawable.remote_view_radio_player_ic_play
        )
    }
}
