/*
 * A shared no-argument callback whose invoke does nothing.
 */
package br.com.velrerix.presentation.kids.screens.create_reservation

internal object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
