/*
 * Handles the first page of checkouts. It adds the page's items to the list already in uiState,
 * moves the offset forward by the item count, stores the server total, and then emits just the
 * items as Success on checkoutListEvents.
 */
package br.com.velrerix.presentation.kids.screens.check_out

import br.com.velrerix.domain.model.kids.KidCheckout
import kotlinx.coroutines.flow.FlowCollector
import br.com.velrerix.domain.model.base.PagedList
import state.DonationState

class LoadCheckoutListCollector(
    private val viewModel: KidsCheckoutViewModel,
) : FlowCollector<PagedList<KidCheckout>> {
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
        viewModel.checkoutListEvents.emit(DonationState.Success(result.items))
    }
}
