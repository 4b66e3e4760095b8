/*
 * Forwards a checkbox change for one kid to viewModel.setKidSelected with the kid's id and the new
 * checked value.
 */
package br.com.velrerix.presentation.kids.screens.create_reservation

import br.com.velrerix.domain.model.kids.Kid

internal class OnKidCheckedChange(
    private val viewModel: CreateKidsReservationViewModel,
    private val kid: Kid
) : (Boolean) -> Unit {
    override fun invoke(check: Boolean) {
        viewModel.setKidSelected(kid.id, check)
    }
}
