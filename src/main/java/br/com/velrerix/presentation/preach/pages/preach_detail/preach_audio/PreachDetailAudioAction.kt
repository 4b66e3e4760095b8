package br.com.velrerix.presentation.preach.pages.preach_detail.preach_audio

/**
 * The player controls of the preaching's audio screen.
 */
enum class PreachDetailAudioAction {
    /**
     * PLAY starts or resumes; FORWARD and REWIND jump a fixed time.
     */
    PLAY,
    PAUSE,
    FORWARD,
    REWIND,
}
