/*
 * Click handler that closes the error dialog by passing false to the given setter.
 */
package br.com.velrerix.presentation.kids.screens.check_in

class HideErrorDialog(private val setShowErrorDialog: (Boolean) -> Unit) : (() -> Unit) {
    override fun invoke() {
        setShowErrorDialog(false)
    }
}
