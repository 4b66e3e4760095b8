/*
 * Renders the reservation date picker as an OutlinedDropDown that lists dropDownDates, is labelled
 * by the kids_select_reservation_date string, and shows selectedDate's current value. Picking an
 * entry runs a DropDownSelectionCallback, which writes the label into that same selectedDate state
 * and then passes it to the view model. DateDropDownSurface builds this class and hosts it inside
 * its Surface.
 */
package br.com.velrerix.presentation.kids.screens.create_reservation

import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.h_2
import androidx.compose.runtime.l0_2
import br.com.velrerix.presentation.base.compose.widgets.custom_drop_down.OutlinedDropDownKt
import br.com.velrerix.vndvivendonovodeus.R
import s.a_2
import t.e_2

internal class DateDropDownContent(
    private val selectedDate: l0_2<String>,
    private val dropDownDates: List<String>,
    private val viewModel: CreateKidsReservationViewModel
) : (h_2, Int) -> Unit {
    /**
     * For p2 = 2 or p2 = 6, p2 and 0xB is 2, so the body runs only if p1.s() returns false. For p2
     * = 4 the result is 0, so the body always runs.
     */
    override fun invoke(
        p1: h_2,
        p2: Int,
    ) {
        // Recompose unless the composer reports that this group can be skipped
        if (p2 and 0xB != 2 || !p1.s()) {
            if (ComposerKt.M()) {
                ComposerKt.X(
                    558900121,
                    p2,
                    -1,
                    "br.com.velrerix.presentation.kids.screens.create_reservation.CreateKidsReservationMainScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CreateKidsReservationMainScreen.kt:149)",
                )
            }
            val label = k0.h_2.b(R.string.kids_select_reservation_date, p1, 0)
            val currentValue = selectedDate.value
            val icons = a_2.a_3.a
            // Both icon slots come from the same e_2.a(icons) expression, so passing trailingIcon
            // before leadingIcon below does not change what the dropdown receives.
            val leadingIcon = e_2.a(icons)
            val trailingIcon = e_2.a(icons)
            OutlinedDropDownKt.OutlinedDropDown(
                null,
                null,
                label,
                dropDownDates,
                0.0f,
                0L,
                0L,
                currentValue,
                DropDownSelectionCallback(selectedDate, viewModel),
                false,
                false,
                trailingIcon,
                leadingIcon,
                p1,
                4096,
                0,
                1651,
            )

            if (ComposerKt.M()) {
                ComposerKt.W()
            }
        } else {
            p1.y()
        }
    }
}
