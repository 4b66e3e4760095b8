/*
 * Handles each further page the same way as the first-page collector: it appends items, advances
 * the offset and stores the total. It then emits the whole PagedList on loadMoreEvents, so the
 * receiver also gets meta.
 */
package br.com.velrerix.presentation.kids.screens.check_out

import br.com.velrerix.domain.model.kids.KidCheckout
import kotlinx.coroutines.flow.FlowCollector
import br.com.velrerix.domain.model.base.PagedList
import state.DonationState

class LoadMoreCheckoutsCollector(private val viewModel: KidsCheckoutViewModel) : FlowCollector<PagedList<KidCheckout>> {
    override suspend fun emit(value: PagedList<KidCheckout>) = appendCheckouts(value)

    private suspend fun appendCheckouts(result: PagedList<KidCheckout>) {
        val currentState = viewModel.state.value
        val checkouts = currentState.checkouts + result.items
        val offsetIncrement = result.items.size

        viewModel.uiState.value =
            currentState.copy(
                checkouts = checkouts,
                checkoutListOffset = currentState.checkoutListOffset + offsetIncrement,
                checkoutsTotalCount = result.meta.totalCount.toInt(),
            )
        viewModel.loadMoreEvents.emit(DonationState.Success(result))
    }
}
