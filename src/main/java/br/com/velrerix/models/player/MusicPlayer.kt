/*
 * Adapts an IMusicPlayer to the Player interface: commands are forwarded to it, each status it
 * reports arrives at onStatusChange and is passed on to the registered callbacks, and the audio
 * last prepared is kept so callbacks and isPlaying(audio) can name it.
 */
package br.com.velrerix.models.player

import android.content.Context
import org.koin.core.context.GlobalContext

/**
 * The app's one [Player]: plays through [MusicPlayerImpl] (ExoPlayer) and tells its callbacks as
 * the player's status changes (PLAYING: started; PAUSED: paused; LOADING: preparing; STOPPED,
 * ENDED, a failed prepare: stopped).
 */
class MusicPlayer(private val player: IMusicPlayer) : Player, MediaPlayerObserver {

    private val callbacks = mutableListOf<Player.Callback>()
    /**
     * Set by prepare and by change and never cleared, so after a stop getCurrentAudio still
     * returns the last audio.
     */
    private var current: Audio? = null

    init {
        player.registerObserver(this)
    }

    override fun onStatusChange(status: MediaPlayerStatus) {
        val audio = current
        // Iterates a copy, so a callback may unregister itself inside its handler without breaking
        // the loop.
        callbacks.toList().forEach { callback ->
            when (status) {
                // A PLAYING status before any prepare through this class finds current null and
                // reaches no callback.
                MediaPlayerStatus.PLAYING -> if (audio != null) callback.onStarted(audio)
                MediaPlayerStatus.PAUSED -> callback.onPaused()
                MediaPlayerStatus.LOADING -> callback.onPrepareStatusChange(true)
                MediaPlayerStatus.PREPARED -> callback.onPrepareStatusChange(false)
                MediaPlayerStatus.STOPPED, MediaPlayerStatus.ENDED, MediaPlayerStatus.FAIL_PREPARED -> callback.onStopped()
                else -> Unit
            }
        }
    }

    override fun getCurrentAudio(): Audio? = current

    override fun isPlaying(): Boolean = player.playerStatus == MediaPlayerStatus.PLAYING

    /**
     * Compares with data-class equality, so another Audio instance with equal fields counts as the
     * one playing.
     */
    override fun isPlaying(audio: Audio): Boolean = isPlaying() && current == audio

    override fun prepare(audio: Audio) {
        current = audio
        player.prepare(audio)
    }

    override fun play() = player.play()

    override fun pause(): Boolean {
        if (!isPlaying()) return false
        player.pause()
        return true
    }

    override fun stop(): Boolean {
        val wasLoaded = player.playerStatus != MediaPlayerStatus.FREE
        player.stop()
        return wasLoaded
    }

    override fun seekTo(position: Long) = player.seekTo(position.toInt())

    override fun change(audio: Audio) {
        player.stop()
        prepare(audio)
    }

    /**
     * Same as change: the file is played because Audio.resource prefers diskPath over url.
     */
    override fun changeToDisk(audio: Audio) = change(audio)

    override fun getDuration(): Int = player.duration

    override fun getProgress(): Int = player.progress

    override fun registerCallback(callback: Player.Callback) {
        if (callback !in callbacks) callbacks.add(callback)
    }

    override fun unregisterCallback(callback: Player.Callback) {
        callbacks.remove(callback)
    }

    override fun releasePlayer() = player.releasePlayer()

    companion object {
        @Volatile
        private var instance: MusicPlayer? = null

        /** The app's player, made on first use with the application's context. */
        @JvmStatic
        fun getInstance(): Player = instance ?: synchronized(this) {
            // Checked again inside the lock so two first callers build only one player; Koin must
            // be started before the first call.
            instance ?: MusicPlayer(MusicPlayerImpl(GlobalContext.get().get<Context>())).also { instance = it }
        }
    }
}
