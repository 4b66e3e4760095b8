package br.com.velrerix.models.player;

/**
 * What plays an audio for the app's screens and its notification (MediaPlayerService forwards
 * each call to the shared MusicPlayer): prepare, play, pause, seek, stop, and callbacks as the
 * audio starts, pauses and stops. Duration and progress are in milliseconds.
 */
public interface Player {

    /** Told as the audio starts, pauses, prepares and stops. */
    interface Callback {
        /**
         * MusicPlayer calls this only when an audio has been prepared through it.
         */
        void onStarted(Audio audio);

        void onPaused();

        void onPrepareStatusChange(boolean isPreparing);

        void onStopped();
    }

    Audio getCurrentAudio();

    boolean isPlaying();

    boolean isPlaying(Audio audio);

    void prepare(Audio audio);

    void play();

    /**
     * Returns true only when something was playing and got paused.
     */
    boolean pause();

    /**
     * In MusicPlayer this returns whether anything was loaded, meaning the status was not FREE
     * before the stop.
     */
    boolean stop();

    void seekTo(long position);

    /** Plays [audio] in place of the current one. */
    void change(Audio audio);

    /** Plays [audio] from its file on the device in place of the current one. */
    void changeToDisk(Audio audio);

    int getDuration();

    int getProgress();

    void registerCallback(Callback callback);

    void unregisterCallback(Callback callback);

    void releasePlayer();
}
