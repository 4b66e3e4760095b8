/*
 * Declares a radio list with a selected index into it, which callers can check with the previous
 * and next queries before moving, alongside the same playback and observer calls IMusicPlayer
 * declares.
 */
package br.com.velrerix.models.player

/**
 * Plays the church's radios one at a time, moving between them in list order.
 */
interface RadioPlayer {
    fun getSelectedRadio(): Radio?

    fun getPreparedMedia(): Media?

    fun getPlayerStatus(): MediaPlayerStatus

    fun hasPreviousRadio(): Boolean

    fun hasNextRadio(): Boolean

    fun getSelectedRadioPos(): Int

    fun prepareRadio()

    fun getRadioList(): List<Radio>

    fun setRadioList(radioList: List<Radio>)

    fun setSelectedRadioPos(selectedRadioPos: Int)

    fun previousRadio()

    fun nextRadio()

    /**
     * Implementations cannot change this default, so leaving the flag out always means true.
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
