/*
 * Stores a picked date label in the shared selectedDate state first, then forwards the same label
 * to viewModel.onDateSelected.
 */
package br.com.velrerix.presentation.kids.screens.create_reservation

import androidx.compose.runtime.MutableState

internal class DropDownSelectionCallback(
    private val selectedDate: MutableState<String>,
    private val viewModel: CreateKidsReservationViewModel
) : (String) -> Unit {
    override fun invoke(dateLabel: String) {
        selectedDate.value = dateLabel
        viewModel.onDateSelected(dateLabel)
    }
}
