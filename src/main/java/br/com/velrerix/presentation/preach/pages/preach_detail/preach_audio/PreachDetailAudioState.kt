package br.com.velrerix.presentation.preach.pages.preach_detail.preach_audio

import br.com.velrerix.domain.model.preach.Preach

/**
 * The preaching whose audio the screen plays; the player shows only when it has an audio.
 */
data class PreachDetailAudioState(
    val preach: Preach,
) {
    /**
     * Null, empty or whitespace-only audio URLs all keep the player hidden.
     */
    val isVisible: Boolean
        get() = !preach.urlAudio.isNullOrBlank()
}
