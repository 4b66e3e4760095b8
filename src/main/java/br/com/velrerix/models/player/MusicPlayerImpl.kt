/*
 * Streams one media URL through an ExoPlayer instance and reports a simplified status to
 * registered observers. prepare creates the player if needed and, only while the status is FREE,
 * loads an HTTP source that sends the media token as an Authorization header; it also registers
 * this class as the player's listener. ExoPlayer callbacks then move the status to PREPARED, or to
 * FAIL_PREPARED and then FREE on error. playerStatus reads READY from ExoPlayer together with the
 * stored play flag, and otherwise falls back to auxMediaPlayerStatus.
 */
package br.com.velrerix.models.player

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MusicPlayerImpl(
    private val context: Context
) : IMusicPlayer, Player.Listener {

    override var preparedMedia: Media? = null
        private set
    private val observers: MutableList<MediaPlayerObserver> = mutableListOf()
    private var mPlayer: SimpleExoPlayer? = null
    private var failedOnPrepare: Boolean = false
    /**
     * Status that playerStatus reports while a player exists but is not READY, for example
     * LOADING, STOPPED or PREPARED.
     */
    private var auxMediaPlayerStatus = MediaPlayerStatus.FREE
    /**
     * Decides whether a READY player counts as PLAYING or PAUSED; pause and play keep it in step
     * with ExoPlayer's playWhenReady.
     */
    private var currentPlayWhenReady = true
    /**
     * Makes sure PREPARED is sent only on the first READY after each prepare, not after every
     * rebuffer.
     */
    private var firstTimeReady = true

    private fun createMediaSource(
        url: String,
        requestHeaders: Map<String, String>
    ): MediaSource {

        val userAgent = Util.getUserAgent(context, "app-name")
        val dataSourceFactory = DefaultHttpDataSource.Factory().apply {
            setUserAgent(userAgent)
            // Redirects that switch between http and https are not followed, so such a redirect
            // fails the load.
            setAllowCrossProtocolRedirects(false)
            // Every request from this source carries these headers, including the Authorization
            // token.
            setDefaultRequestProperties(requestHeaders)
        }

        val mediaItem = MediaItem.Builder()
            .setUri(Uri.parse(url))
            .setLiveMaxPlaybackSpeed(1.02f)
            .build()

        return DefaultMediaSourceFactory(dataSourceFactory).createMediaSource(mediaItem)
    }

    override fun onCues(cueGroup: CueGroup) {
        super.onCues(cueGroup)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
    }

    /**
     * Observers get FAIL_PREPARED now and FREE 100 ms later; that delayed call runs on a
     * background dispatcher, not the main thread.
     */
    private fun failPrepared() {
        notifyObservers(MediaPlayerStatus.FAIL_PREPARED)
        auxMediaPlayerStatus = MediaPlayerStatus.FREE

        GlobalScope.launch {
            delay(100)

            notifyObservers(MediaPlayerStatus.FREE)
        }
    }

    override fun prepare(media: Media, currentPlayWhenReady: Boolean) {
        this.currentPlayWhenReady = currentPlayWhenReady
        try {
            this.preparedMedia = media

            if (mPlayer == null) {
                mPlayer = createPlayer()
            }

            // If a player is kept after stop and the status is still STOPPED, nothing is loaded
            // and only preparedMedia changes.
            if (playerStatus == MediaPlayerStatus.FREE) {
                auxMediaPlayerStatus = MediaPlayerStatus.LOADING
                notifyObservers()

                val headers = hashMapOf(
                    "Authorization" to media.token,
                )

                val mediaSource = createMediaSource(
                    media.resource,
                    headers
                )

                // Resets before loading so the next READY from this source sends PREPARED again.
                firstTimeReady = true

                mPlayer?.clearMediaItems()
                mPlayer?.setMediaSource(mediaSource)
                mPlayer?.prepare()
                // Playback starts no matter which currentPlayWhenReady value was passed in.
                this.currentPlayWhenReady = true
                mPlayer?.playWhenReady = true
                mPlayer?.addListener(this)
            }
        } catch (e: IOException) {
            failPrepared()
        } catch (e: Exception) {
            failPrepared()
        }
    }

    override fun registerObserver(observer: MediaPlayerObserver) {
        observers.add(observer)
    }

    override fun removeObserver(observer: MediaPlayerObserver) {
        observers.remove(observer)
    }

    override fun stop() {
        // Only the active states stop; FREE, ENDED, STOPPED and failure states are ignored.
        when(playerStatus) {
            MediaPlayerStatus.PLAYING, MediaPlayerStatus.PAUSED, MediaPlayerStatus.PREPARED,
            MediaPlayerStatus.LOADING -> {
                val auxStatus = MediaPlayerStatus.STOPPED
                auxMediaPlayerStatus = auxStatus
                mPlayer?.stop()
                notifyObservers(auxStatus)

                // Release the player shortly after stopping
                val stoppedPlayer = mPlayer
                GlobalScope.launch(Dispatchers.Main) {
                    delay(500)
                    if (mPlayer === stoppedPlayer) {
                        releasePlayer()
                    }
                }
            }
            else -> Unit
        }
    }

    override fun pause() {
        when(playerStatus) {
            MediaPlayerStatus.PLAYING -> {
                auxMediaPlayerStatus = MediaPlayerStatus.PAUSED
                // Clearing the flag makes playerStatus return PAUSED while ExoPlayer stays READY.
                currentPlayWhenReady = false
                mPlayer?.playWhenReady = false
                mPlayer?.playbackState
                notifyObservers()
            }
            else -> {}
        }
    }

    override fun play() {
        when(playerStatus) {
            MediaPlayerStatus.PREPARED, MediaPlayerStatus.PAUSED, MediaPlayerStatus.STOPPED,
            MediaPlayerStatus.ENDED -> {
                // STOPPED and ENDED are accepted too, but a stopped player stays idle until it is
                // prepared again, so playerStatus then keeps reporting this PLAYING value.
                auxMediaPlayerStatus = MediaPlayerStatus.PLAYING
                currentPlayWhenReady = true
                mPlayer?.playWhenReady = true
                mPlayer?.playbackState
                notifyObservers()
            }
            else -> {}
        }
    }

    /**
     * Milliseconds from ExoPlayer narrowed to Int; 0 when no player exists.
     */
    override val duration: Int
        get() = mPlayer?.duration?.toInt() ?: 0

    override val progress: Int
        get() = mPlayer?.currentPosition?.toInt() ?: 0

    /**
     * Position is in milliseconds, widened to Long for ExoPlayer.
     */
    override fun seekTo(to: Int) {
        mPlayer?.seekTo(to.toLong())
    }

    /**
     * The player is released and auxMediaPlayerStatus returns to FREE. Observers get FREE
     * 1000 ms later.
     */
    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        // Observers see FAIL_PREPARED before the player is released. After that, playerStatus
        // reports FREE because mPlayer is null.
        auxMediaPlayerStatus = MediaPlayerStatus.FAIL_PREPARED
        notifyObservers(auxMediaPlayerStatus)
        mPlayer?.release()
        mPlayer = null
        auxMediaPlayerStatus = MediaPlayerStatus.FREE
        GlobalScope.launch {
            delay(1000L)
            notifyObservers(MediaPlayerStatus.FREE)
        }
    }

    override val playerStatus: MediaPlayerStatus
        get() {
            if (mPlayer != null) {
                // Example: after pause on a READY player the flag is false, so this returns
                // PAUSED. BUFFERING, IDLE or ENDED return the aux value instead.
                return if (mPlayer?.playbackState == Player.STATE_READY) {
                    if (currentPlayWhenReady) {
                        MediaPlayerStatus.PLAYING
                    } else {
                        MediaPlayerStatus.PAUSED
                    }
                } else {
                    auxMediaPlayerStatus
                }
            }
            return MediaPlayerStatus.FREE
        }

    override fun notifyObservers(status: MediaPlayerStatus) {
        observers.forEach { observer ->
            observer.onStatusChange(status)
        }
    }

    override fun notifyObservers() {
        // playerStatus is read again for each observer, so all of them get the state at the moment
        // of their call.
        observers.forEach { observer ->
            observer.onStatusChange(playerStatus)
        }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        super.onPlayerStateChanged(playWhenReady, playbackState)
        // The first READY after prepare becomes PREPARED; later READY states show up only through
        // playerStatus.
        if (playbackState == Player.STATE_READY && firstTimeReady) {
            auxMediaPlayerStatus = MediaPlayerStatus.PREPARED
            notifyObservers(auxMediaPlayerStatus)
            firstTimeReady = false
        }
    }

    private fun createPlayer() = SimpleExoPlayer.Builder(context).build()

    /**
     * No-op without a player. Otherwise, once mPlayer is null, notifyObservers sends FREE.
     */
    override fun releasePlayer() {
        if (mPlayer != null) {
            mPlayer?.release()
            mPlayer = null
            auxMediaPlayerStatus = MediaPlayerStatus.FREE
            notifyObservers()
        }
    }

    companion object {
        const val UPDATE_PROGRESS_INTERVAL = 1000L
        const val FORWARD_REWIND_TIME = 10_000
    }
}
