/*
 * Draws one kid's reservation checkbox from a ReservationUI. Its checked and enabled values are
 * read from getSelectedKids and getKidOptions by kid.id. Each change is forwarded through a new
 * OnKidCheckedChange to viewModel.setKidSelected. The reservationUI, kid and viewModel are fixed
 * when the class is constructed.
 */
package br.com.velrerix.presentation.kids.screens.create_reservation

import androidx.compose.material.CheckboxKt
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.h_2
import br.com.velrerix.domain.model.kids.Kid
import reservation.ReservationUI

internal class KidReservationCheckbox(
    private val reservationUI: ReservationUI,
    private val kid: Kid,
    private val viewModel: CreateKidsReservationViewModel
) : (h_2, Int) -> Unit {
    /**
     * p2 = 6 gives 6 and 0xB = 2, so that case skips the body whenever p1.s() returns true.
     */
    override fun invoke(
        p1: h_2,
        p2: Int,
    ) {
        // Skip when the composer reports that nothing changed
        if (p2 and 0xB == 2 && p1.s()) {
            p1.y()
        } else {
            if (ComposerKt.M()) {
                ComposerKt.X(
                    -791307097,
                    p2,
                    -1,
                    "br.com.velrerix.presentation.kids.screens.create_reservation.CreateKidsReservationMainScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CreateKidsReservationMainScreen.kt:183)",
                )
            }
            // Checked when the kid is selected; enabled only when the kid's option allows it
            CheckboxKt.a(
                reservationUI.getSelectedKids()[kid.id] ?: false,
                OnKidCheckedChange(viewModel, kid),
                null,
                reservationUI.getKidOptions()[kid.id]?.isEnabled() ?: false,
                null,
                null,
                p1,
                0,
                52,
            )
            if (ComposerKt.M()) {
                ComposerKt.W()
            }
        }
    }
}
