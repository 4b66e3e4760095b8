/*
 * Plays a list of radio streams through one ExoPlayer, tracking the selected entry and the one
 * last prepared, and reports a status to registered observers. The status is read from the player
 * when it is in STATE_READY, giving PLAYING or PAUSED from currentPlayWhenReady; otherwise it
 * comes from an auxiliary field that the control methods set. prepare creates the player lazily
 * and loads a source only while the status is FREE, so switching stations goes through
 * releasePlayer and then prepareRadio, as play does. The class listens to its own player: the
 * first ready state after loading reports PREPARED, and errors either rejoin the live edge or
 * reset the status to FREE.
 */
package br.com.velrerix.models.player

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import java.io.IOException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RadioPlayerImpl(val context: Context) : RadioPlayer, Player.Listener {
    private val observers = mutableListOf<MediaPlayerObserver>()
    private var mPlayer: ExoPlayer? = null
    /**
     * Reported while the player exists but is not in STATE_READY; prepare, play, pause, stop,
     * releasePlayer and the listener callbacks write it.
     */
    private var auxMediaPlayerStatus: MediaPlayerStatus = MediaPlayerStatus.FREE
    /**
     * The [List] of [Radio] for the player
     */
    private var radioList = listOf<Radio>()
    /**
     * The index of the selected element
     */
    private var selectedRadioPos: Int = 0
    /**
     * Keep the last prepared index
     */
    private var preparedRadioPos: Int = -1
    /**
     * Set if the content must play when ready
     */
    private var currentPlayWhenReady: Boolean = true
    /**
     * Whether the next ready state is the first one after preparing a media
     */
    private var firstTimeReady: Boolean = true

    override fun getSelectedRadio(): Radio? {
        // With an empty list, position 0 fails the size check, so the result is null.
        return if (selectedRadioPos >= 0 && selectedRadioPos < getRadioList().size)
            getRadioList()[selectedRadioPos]
        else
            null
    }
    override fun getPreparedMedia(): Media? = getSelectedRadio()
    /**
     * For example, a player in STATE_READY with currentPlayWhenReady false gives PAUSED, whatever
     * auxMediaPlayerStatus holds.
     */
    override fun getPlayerStatus(): MediaPlayerStatus {
        if (mPlayer == null) return MediaPlayerStatus.FREE
        return if (mPlayer?.playbackState == Player.STATE_READY) {
            if (currentPlayWhenReady) MediaPlayerStatus.PLAYING else MediaPlayerStatus.PAUSED
        } else {
            auxMediaPlayerStatus
        }
    }
    override fun hasPreviousRadio(): Boolean = selectedRadioPos > 0
    override fun hasNextRadio(): Boolean = (selectedRadioPos + 1) < radioList.size
    override fun getSelectedRadioPos(): Int = selectedRadioPos
    override fun prepareRadio(){
        // The position is recorded before the range check, so play can later compare it with the
        // selection even when nothing was loaded.
        preparedRadioPos = selectedRadioPos
        if (preparedRadioPos >= 0 && preparedRadioPos < radioList.size)
            prepare(radioList[selectedRadioPos])
    }

    override fun getRadioList(): List<Radio> = radioList

    override fun setRadioList(radioList: List<Radio>) {
        this.radioList = radioList
    }

    override fun setSelectedRadioPos(selectedRadioPos: Int) {
        this.selectedRadioPos = selectedRadioPos
        this.selectedRadioPos = this.selectedRadioPos.coerceAtLeast(0)
        // The order of the clamps matters: with three radios, 7 becomes 2 and -4 becomes 0, but
        // with an empty list the final clamp yields -1, and getSelectedRadio then returns null.
        this.selectedRadioPos = this.selectedRadioPos.coerceAtMost(radioList.size - 1)
    }

    override fun previousRadio() {
        // Pauses without loading the new station; play later sees that preparedRadioPos differs
        // and reloads. CHANGED_RADIO is sent even when already at the first entry.
        pause()
        selectedRadioPos--
        selectedRadioPos = selectedRadioPos.coerceAtLeast(0)
        notifyObservers(MediaPlayerStatus.CHANGED_RADIO)
    }

    override fun nextRadio() {
        pause()
        selectedRadioPos++
        selectedRadioPos = selectedRadioPos.coerceAtMost(radioList.size - 1)
        // With an empty list the clamp leaves the position at -1.
        notifyObservers(MediaPlayerStatus.CHANGED_RADIO)
    }

    private fun createMediaSource(uri: String): MediaSource {
        val userAgent = Util.getUserAgent(context, "app-name")
        val httpDataSourceFactory: DefaultHttpDataSource.Factory = DefaultHttpDataSource.Factory()
        httpDataSourceFactory.setUserAgent(userAgent)
        httpDataSourceFactory.setAllowCrossProtocolRedirects(true)
        // The live offsets are in milliseconds: 3 seconds minimum, 5 minutes target and 1 hour
        // maximum behind the live edge.
        val mediaItem = MediaItem.Builder()
            .setUri(uri)
            .setLiveConfiguration(
                MediaItem.LiveConfiguration.Builder()
                    .setMinOffsetMs(3_000) // Set your minimum offset
                    .setTargetOffsetMs(300_000) // Set the default offset
                    .setMaxOffsetMs(3_600_000) // Set your maximum offset
                    .build()
            )
            .build()
        // The HTTP factory sends the user agent built above and follows redirects between http and
        // https.
        return DefaultMediaSourceFactory(httpDataSourceFactory).createMediaSource(mediaItem)
    }

    private fun createPlayer(): ExoPlayer {
        // Create a DefaultDataSource.Factory with the context
        val dataSourceFactory = DefaultDataSource.Factory(context)
        // Create an ExoPlayer.Builder with the context
        val playerBuilder = ExoPlayer.Builder(context)
        // Create a DefaultMediaSourceFactory with the dataSourceFactory
        val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory).apply {
            // The same live offsets as createMediaSource; prepare passes a built MediaSource, so
            // these apply only to media given to the player as a MediaItem.
            setLiveMinOffsetMs(3_000)
            setLiveTargetOffsetMs(300_000)
            setLiveMaxOffsetMs(3_600_000)
        }
        // Build the ExoPlayer with the mediaSourceFactory
        return playerBuilder
            .setMediaSourceFactory(mediaSourceFactory)
            .build()
    }

    /**
     * Prepare the player to play with [Media]. If the player is not playing it will also play
     */
    override fun prepare(media: Media, currentPlayWhenReady: Boolean) {
        // When the status is not FREE, this flag is the only thing changed, and it then decides
        // PLAYING versus PAUSED in getPlayerStatus.
        this.currentPlayWhenReady = currentPlayWhenReady
        try {
            if (mPlayer == null) mPlayer = createPlayer()
            // A fresh player is idle, so the status comes from auxMediaPlayerStatus, which is FREE
            // initially and after releasePlayer.
            if (getPlayerStatus() == MediaPlayerStatus.FREE) {
                auxMediaPlayerStatus = MediaPlayerStatus.LOADING
                notifyObservers()
                val mediaSource = createMediaSource(media.resource)
                // Reset before prepare so that onPlayerStateChanged reports PREPARED once for this
                // source.
                firstTimeReady = true
                mPlayer?.setMediaSource(mediaSource)
                mPlayer?.prepare()
                // Overrides the argument, so a newly loaded source always starts playing.
                this.currentPlayWhenReady = true //Ensuring that it will play
                mPlayer?.playWhenReady = true
                mPlayer?.addListener(this)
            }
        } catch (e: IOException){
            notifyObservers(MediaPlayerStatus.FAIL_PREPARED)
        }
    }

    override fun play() {
        when (getPlayerStatus()) {
            MediaPlayerStatus.PAUSED, MediaPlayerStatus.PREPARED, MediaPlayerStatus.STOPPED -> {
                // For example, with station 1 prepared and nextRadio moving the selection to 2, a
                // PAUSED player is released and station 2 is prepared. From FREE or LOADING
                // nothing happens.
                if (preparedRadioPos == selectedRadioPos) {
                    auxMediaPlayerStatus = MediaPlayerStatus.PLAYING
                    currentPlayWhenReady = true
                    mPlayer?.playWhenReady = true
                    mPlayer?.playbackState
                    notifyObservers()
                }  else {
                    releasePlayer()
                    prepareRadio()
                }
            }
            else -> {}
        }
    }

    override fun pause() {
        when (getPlayerStatus()) {
            // Only a playing or freshly prepared stream can pause; other states are ignored
            // without notifying.
            MediaPlayerStatus.PLAYING, MediaPlayerStatus.PREPARED -> {
                auxMediaPlayerStatus = MediaPlayerStatus.PAUSED
                currentPlayWhenReady = false
                mPlayer?.playWhenReady = false
                mPlayer?.playbackState
                notifyObservers()
            }
            else -> {}
        }
    }

    /**
     * Stop the player and notify it has been stopped. All data related to [mPlayer] is released
     * (state, resource, etc)
     */
    override fun stop() {
        when (getPlayerStatus()) {
            // Stopping is allowed mid-load too; the player is released, so the next prepare builds
            // a new one.
            MediaPlayerStatus.PLAYING, MediaPlayerStatus.PAUSED, MediaPlayerStatus.LOADING -> {
                auxMediaPlayerStatus = MediaPlayerStatus.STOPPED
                val stoppedStatus = auxMediaPlayerStatus // We need to save the info before release the player
                mPlayer?.stop()
                releasePlayer()
                notifyObservers(stoppedStatus)
            }
            else -> {}
        }
    }

    /**
     * Does nothing when no player exists, leaving auxMediaPlayerStatus unchanged.
     */
    override fun releasePlayer() {
        if (mPlayer != null) {
            mPlayer?.release()
            mPlayer = null
            auxMediaPlayerStatus = MediaPlayerStatus.FREE
        }
    }

    override fun registerObserver(observer: MediaPlayerObserver) {
        observers.add(observer)
    }

    override fun removeObserver(observer: MediaPlayerObserver) {
        observers.remove(observer)
    }

    /**
     * Sends the status computed now, so in STATE_READY observers see PLAYING or PAUSED rather than
     * the auxiliary value.
     */
    override fun notifyObservers() {
        for (observer in observers) {
            observer.onStatusChange(getPlayerStatus())
        }
    }

    /**
     * Sends the given status as is, even when getPlayerStatus would report something else.
     */
    override fun notifyObservers(status: MediaPlayerStatus) {
        for (observer in observers) {
            observer.onStatusChange(status)
        }
    }

    //region Listener Player
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        super.onPlayerStateChanged(playWhenReady, playbackState)
        // Later ready states, such as after buffering, send nothing here; status then comes from
        // getPlayerStatus.
        if (playbackState == Player.STATE_READY && firstTimeReady) {
            auxMediaPlayerStatus = MediaPlayerStatus.PREPARED
            notifyObservers(auxMediaPlayerStatus)
            firstTimeReady = false
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        // When playback fell behind the live window, the player jumps to its default live position
        // and reloads without informing observers.
        if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            mPlayer?.seekToDefaultPosition()
            mPlayer?.prepare()
            mPlayer?.playWhenReady = true
        } else {
            notifyObservers(MediaPlayerStatus.FAIL_PREPARED)
            auxMediaPlayerStatus = MediaPlayerStatus.FREE
            // The player is not released, so a later prepare reuses it. FREE reaches observers 100
            // ms after FAIL_PREPARED, from a coroutine on the Default dispatcher, not the calling
            // thread.
            GlobalScope.launch {
                delay(100)
                notifyObservers(MediaPlayerStatus.FREE)
            }
        }
    }
    //endregion
}
