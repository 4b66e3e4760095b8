/*
 * Forwards a classroom choice for one kid to viewModel.setKidClassroom, keyed by kid.id. A null
 * classroom is passed through as is.
 */
package br.com.velrerix.presentation.kids.screens.create_reservation

import br.com.velrerix.domain.model.kids.Classroom
import br.com.velrerix.domain.model.kids.Kid

internal class OnClassroomSelected(
    private val viewModel: CreateKidsReservationViewModel,
    private val kid: Kid
) : (Classroom?) -> Unit {
    override fun invoke(
        classroom: Classroom?,
    ) {
        viewModel.setKidClassroom(kid.id, classroom)
    }
}
