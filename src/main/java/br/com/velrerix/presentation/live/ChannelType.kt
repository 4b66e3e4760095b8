package br.com.velrerix.presentation.live

/**
 * How a channel is played: streamed in the app's player or in the YouTube player.
 */
enum class ChannelType {
    /**
     * Parcelled by name, so renaming a constant breaks reading a written channel back.
     */
    STEAMING,
    YOUTUBE,
    UNKNOWN
}
