package br.com.velrerix.presentation.preach.pages.preach_home

/**
 * The preach home screen's error view: asked to load again when the member taps retry.
 */
interface ErrorView {
    /**
     * Runs on every retry tap; the implementer decides what gets reloaded.
     */
    fun onRetryClick()
}
