package br.com.velrerix.presentation.common

/**
 * Handles the retry button of an error state.
 */
interface RetryClickListener {
    /**
     * Carries no argument, so the implementer must know which request to retry.
     */
    fun onRetryClick()
}
