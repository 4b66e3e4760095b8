package br.com.velrerix.models.player

/**
 * Told each time a media player's status changes.
 */
interface MediaPlayerObserver {
    /**
     * MusicPlayer is one observer; it turns each status into Player.Callback calls.
     */
    fun onStatusChange(status: MediaPlayerStatus)
}
