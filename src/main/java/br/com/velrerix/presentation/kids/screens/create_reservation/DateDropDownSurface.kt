/*
 * Wraps the date dropdown in a Surface whose modifier starts from f_2.k and is passed through
 * SizeKt.n, then through PaddingKt.i with r0.h_2.f(16). Its content is a b_2.b lambda built from a
 * new DateDropDownContent. That content receives this class's selectedDate, dropDownDates and
 * viewModel unchanged, so both classes work on one selected-date state. The key 558900121 given to
 * b_2.b is the same number that DateDropDownContent passes to ComposerKt.X.
 */
package br.com.velrerix.presentation.kids.screens.create_reservation

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.SurfaceKt
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.h_2
import androidx.compose.runtime.internal.b_2
import androidx.compose.runtime.l0_2
import androidx.compose.ui.f_2

internal class DateDropDownSurface(
    private val selectedDate: l0_2<String>,
    private val dropDownDates: List<String>,
    private val viewModel: CreateKidsReservationViewModel
) : (h_2, Int) -> Unit {
    override fun invoke(p1: h_2, p2: Int) {
        // Skip when the composer reports that nothing changed
        if (p2 and 0xB == 2 && p1.s()) {
            p1.y()
        } else {
            if (ComposerKt.M()) {
                ComposerKt.X(
                    -566417571,
                    p2,
                    -1,
                    "br.com.velrerix.presentation.kids.screens.create_reservation.CreateKidsReservationMainScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CreateKidsReservationMainScreen.kt:144)",
                )
            }
            SurfaceKt.b(
                PaddingKt.i(
                    SizeKt.n(
                        f_2.k,
                        0f,
                        1,
                        null
                    ),
                    r0.h_2.f(16)
                ),
                null,
                0L,
                0L,
                null,
                0.0f,
                b_2.b(p1, 558900121, true, DateDropDownContent(selectedDate, dropDownDates, viewModel)),
                p1,
                1572870,
                62,
            )
            // X and W are each guarded by their own M call, so they are called as a pair only
            // while M keeps returning the same value.
            if (ComposerKt.M()) {
                ComposerKt.W()
            }
        }

    }
}
