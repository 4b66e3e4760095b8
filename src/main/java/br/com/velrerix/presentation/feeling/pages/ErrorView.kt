package br.com.velrerix.presentation.feeling.pages

/**
 * Receives the result of a feeling dialog (FeelingDialogManager takes the main dialog's choice
 * through it).
 */
interface ErrorView<T> {
    /**
     * Called only after a successful save; a failed one never reaches it.
     */
    fun onResult(data: T)
}
