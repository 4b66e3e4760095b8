package br.com.velrerix.presentation.preach.pages.preach_home

/**
 * What the preach home's view model is made with: what its error view's retry does (the home
 * loads its lists again).
 */
class PreachHomeParams(private val retry: () -> Unit) : ErrorView {
    /**
     * Hands the tap to the lambda the home supplied.
     */
    override fun onRetryClick() = retry()
}
