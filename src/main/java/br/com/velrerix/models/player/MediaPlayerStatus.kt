package br.com.velrerix.models.player

/**
 * The states a media player (radio or audio) goes through, as told to its observers.
 */
enum class MediaPlayerStatus {
    /**
     * FREE means nothing is loaded, which is what MusicPlayer.stop checks. MusicPlayer passes no
     * callback for FREE or CHANGED_RADIO.
     */
    FREE,
    LOADING,
    PREPARED,
    FAIL_PREPARED,
    PLAYING,
    PAUSED,
    STOPPED,
    ENDED,
    CHANGED_RADIO
}
