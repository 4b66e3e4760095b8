/*
 * Backs the kids checkout screen: it loads today's checkouts in pages of 15, tracks which ones the
 * user picked and sends those to the create use case. Each request flow emits Loading on start and
 * Error on failure into its own StateFlow. A separate collector class writes results into uiState
 * and emits Success. uiState holds the list, offset, total count and selection map, which the
 * collectors and loadMoreCheckouts read and advance.
 */
package br.com.velrerix.presentation.kids.screens.check_out

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.CheckoutUI
import br.com.velrerix.domain.model.kids.KidCheckout
import br.com.velrerix.domain.usecase.kids.CreateCheckoutUseCase
import br.com.velrerix.domain.usecase.kids.GetKidsCheckoutListUseCase
import kidscheckout.CheckRequestSource
import kidscheckout.CheckoutResult
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import br.com.velrerix.domain.model.base.PagedList
import state.DonationState

class KidsCheckoutViewModel(
    private val getKidsCheckoutListUseCase: GetKidsCheckoutListUseCase,
    private val createCheckoutUseCase: CreateCheckoutUseCase,
) : ViewModel() {
    /**
     * Each event flow starts at Empty. The mutable flows are internal so this class and its
     * collectors can emit, while the public flows are read-only.
     */
    internal val checkoutListEvents = MutableStateFlow<DonationState<List<KidCheckout>>>(DonationState.Empty())
    val checkoutListEventsFlow = checkoutListEvents.asStateFlow()
    internal val loadMoreEvents = MutableStateFlow<DonationState<PagedList<KidCheckout>>>(DonationState.Empty())
    val loadMoreEventsFlow = loadMoreEvents.asStateFlow()
    internal val createCheckoutEvents = MutableStateFlow<DonationState<CheckoutResult>>(DonationState.Empty())
    val createCheckoutEventsFlow = createCheckoutEvents.asStateFlow()

    internal val uiState = mutableStateOf(CheckoutUI())
    val state: State<CheckoutUI> = uiState

    init {
        loadCheckoutList()
    }

    internal val selectedCheckouts
        get() = uiState.value.checkouts.filter { uiState.value.selectedCheckouts[it.id] ?: false }

    private fun currentDate(): String = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")) ?: ""

    private val checkoutPayloadList
        get() =
            selectedCheckouts.map {
                CheckRequestSource(
                    classroomUri = it.classroom?.resourceUri ?: "",
                    childUri = it.child?.resourceUri ?: "",
                )
            }

    fun setCheckoutSelected(
        checkoutId: Int?,
        selected: Boolean,
    ) {
        uiState.value.selectedCheckouts[checkoutId] = selected
    }

    fun createCheckout() {
        // The payload is taken before launching, so it holds the selection at the moment of the
        // call.
        val params = checkoutPayloadList

        viewModelScope.launch {
            createCheckoutUseCase(params)
                .onStart { createCheckoutEvents.emit(DonationState.Loading()) }
                .catch { createCheckoutEvents.emit(DonationState.Error(it.message ?: "")) }
                .collect(CreateCheckoutCollector(this@KidsCheckoutViewModel))
        }
    }

    fun loadCheckoutList() {
        viewModelScope.launch {
            // Always the first page: limit 15, offset 0.
            getKidsCheckoutListUseCase(15, 0, currentDate()).onStart {
                checkoutListEvents.emit(
                    DonationState.Loading(),
                )
            }.catch {
                checkoutListEvents.emit(DonationState.Error(it.message ?: ""))
            }.collect(LoadCheckoutListCollector(this@KidsCheckoutViewModel))
        }
    }

    fun loadMoreCheckouts() {
        viewModelScope.launch {
            getKidsCheckoutListUseCase(
                15,
                uiState.value.checkoutListOffset,
                currentDate(),
            ).onStart { loadMoreEvents.emit(DonationState.Loading()) }
                .catch { loadMoreEvents.emit(DonationState.Error(it.message ?: "")) }
                .collect(LoadMoreCheckoutsCollector(this@KidsCheckoutViewModel))
        }
    }

    /**
     * True while fewer items are held than the server total; for example, 15 of 40 loaded gives
     * true and 40 of 40 gives false.
     */
    fun canLoadMore() = uiState.value.checkouts.size < uiState.value.checkoutsTotalCount

    fun resetCreateCheckoutState() {
        viewModelScope.launch {
            // Returns the flow to Empty so an earlier Success or Error is no longer the current
            // value.
            createCheckoutEvents.emit(DonationState.Empty())
        }
    }
}
