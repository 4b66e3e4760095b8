/*
 * Turns a created checkout into cards for the screen. For each CheckoutResult it rebuilds cardsUI
 * from the checkouts currently selected in the view model, writes them into uiState, and then
 * emits the result as Success on createCheckoutEvents.
 */
package br.com.velrerix.presentation.kids.screens.check_out

import br.com.velrerix.presentation.kids.screens.qr_code.ui.KidCardUI
import kidscheckout.CheckoutResult
import kotlinx.coroutines.flow.FlowCollector
import state.DonationState

class CreateCheckoutCollector(private val viewModel: KidsCheckoutViewModel) : FlowCollector<CheckoutResult> {
    override suspend fun emit(value: CheckoutResult) = updateCards(value)

    private suspend fun updateCards(result: CheckoutResult) {
        val currentState = viewModel.state.value
        val cardsUI =
            viewModel.selectedCheckouts.map {
                KidCardUI(
                    kidFullName = it.child?.fullName,
                    kidPhotoUri = it.child?.photo,
                    checkinInitTime = it.classroom?.startDate,
                    checkinInitEnd = it.classroom?.endDate,
                    classroom = it.classroom?.title,
                    resourceUri = it.child?.resourceUri,
                    classroomResourceUri = it.classroom?.resourceUri,
                )
            }
        // State is written before the Success event, so a screen reacting to the event already
        // finds the cards.
        viewModel.uiState.value = currentState.copy(cardsUI = cardsUI)
        viewModel.createCheckoutEvents.emit(DonationState.Success(result))
    }
}
