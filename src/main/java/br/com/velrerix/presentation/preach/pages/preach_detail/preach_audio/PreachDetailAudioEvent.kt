package br.com.velrerix.presentation.preach.pages.preach_detail.preach_audio

/**
 * One control the user pressed, with the value it carries (null for the plain controls).
 */
data class PreachDetailAudioEvent(
    val action: PreachDetailAudioAction,
    val value: Any?,
)
