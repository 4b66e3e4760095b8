package br.com.velrerix.presentation.donation.options

/**
 * The state of the donations screen's load: loading, loaded, nothing to show, or failed with an
 * HTTP error or any other (network) error.
 */
enum class ScreenState {
    LOADING,
    LOADED,
    EMPTY,
    /**
     * Each error type shows its own message on the donations screen.
     */
    HTTP_ERROR,
    NETWORK_ERROR,
}
