/*
 * Loads a page of kids reservations and cancels reservations through two use-case flows, running
 * each in the view model's coroutine scope. Each operation reports progress on its own state flow:
 * Empty at first, then Loading when collection starts, then Success or Error. Loaded items are
 * also copied into a Compose state object. Deletions remove items from that same object in place,
 * so the screen can read the current items from it.
 */
package br.com.velrerix.presentation.kids.screens.reservation

import android.app.Application
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import br.com.velrerix.domain.model.kids.KidsReservation
import br.com.velrerix.domain.usecase.kids.CancelKidsReservationUseCase
import br.com.velrerix.domain.usecase.kids.GetKidsReservationListUseCase
import reservation.KidsReservationsState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import state.DonationState
import br.com.velrerix.domain.model.base.PagedList

class KidsReservationViewModel(
    private val getKidsReservationListUseCase: GetKidsReservationListUseCase,
    private val cancelKidsReservationUseCase: CancelKidsReservationUseCase,
    application: Application,
) : AndroidViewModel(application) {
    /**
     * Each load call moves this flow through Loading, then Success for every page collected, or
     * Error if the flow throws.
     */
    private val mutableListEvents: MutableStateFlow<DonationState<PagedList<KidsReservation>>> =
        MutableStateFlow(DonationState.Empty())
    val listEvents: StateFlow<DonationState<PagedList<KidsReservation>>> get() = mutableListEvents

    private val mutableUiState = mutableStateOf(KidsReservationsState())
    val uiState: State<KidsReservationsState> = mutableUiState

    private val mutableDeleteEvents = MutableStateFlow<DonationState<Unit>>(DonationState.Empty())
    val deleteEvents: StateFlow<DonationState<Unit>> = mutableDeleteEvents

    fun loadKidsReservationList(
        limit: Int = 15,
        offset: Int = 0,
    ) {
        viewModelScope.launch {
            // The third argument is always an empty string here.
            getKidsReservationListUseCase.execute(limit, offset, "")
                .onStart { mutableListEvents.emit(DonationState.Loading()) }
                .catch { exception -> mutableListEvents.emit(DonationState.Error(exception.message.toString())) }
                .collect { page ->
                    mutableListEvents.emit(DonationState.Success(page))
                    // Each page replaces the whole list instead of appending to it; loading offset
                    // 15 shows only those items, not the first 15 as well.
                    mutableUiState.value = uiState.value.copy(reservations = page.items.toMutableStateList())
                }
        }
    }

    fun deleteReservation(reservationsId: List<Int>) {
        viewModelScope.launch {
            cancelKidsReservationUseCase.execute(reservationsId)
                .onStart { mutableDeleteEvents.emit(DonationState.Loading()) }
                .catch { exception -> mutableDeleteEvents.emit(DonationState.Error(exception.message.orEmpty())) }
                .collect { result ->
                    // Drop the cancelled reservations from the list shown on screen
                    mutableUiState.value.reservations.removeIf { reservationsId.contains(it.id) }
                    mutableDeleteEvents.emit(DonationState.Success(result))
                }
        }
    }

    /**
     * Uses the defaults, limit 15 and offset 0.
     */
    fun loadFirstPage() {
        loadKidsReservationList()
    }
}
