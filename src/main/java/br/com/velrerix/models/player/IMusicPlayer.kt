package br.com.velrerix.models.player

/**
 * Plays one audio (a preaching) with seeking; duration and progress are in milliseconds.
 */
interface IMusicPlayer {
    val preparedMedia: Media?

    val duration: Int

    val progress: Int

    val playerStatus: MediaPlayerStatus

    fun seekTo(to: Int)

    /**
     * By default playback starts as soon as the media is ready; pass false to only load it.
     */
    fun prepare(media: Media, currentPlayWhenReady: Boolean = true)

    fun play()

    fun pause()

    fun stop()

    fun releasePlayer()

    fun registerObserver(observer: MediaPlayerObserver)

    fun removeObserver(observer: MediaPlayerObserver)

    fun notifyObservers()

    fun notifyObservers(status: MediaPlayerStatus)
}
