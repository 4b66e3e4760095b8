/*
 * Checkbox callback bound to one reservation. Every checked change forwards that reservation and
 * the new value to the view model.
 */
package br.com.velrerix.presentation.kids.screens.check_in

import br.com.velrerix.domain.model.kids.KidsReservation

class ReservationCheckedChange(private val viewModel: KidsCheckInViewModel, private val reservation: KidsReservation) : ((Boolean) -> Unit) {
    override fun invoke(isSelected: Boolean) {
        viewModel.setReservationSelected(reservation, isSelected)
    }
}
