/*
 * Loads the pending payment status once, as soon as the view model is created, and exposes the
 * progress as a read-only state flow. The state starts as Empty and becomes Loading when
 * collection begins. It then holds a Success for each status the use case emits, or an Error with
 * the failure message.
 */
package br.com.velrerix.presentation.base.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import payment.PendingPaymentStatus
import state.DonationState
import usecase.GetPendingPaymentStatusUseCase

class BaseSplashViewModel(
    private val getPendingPaymentStatusUseCase: GetPendingPaymentStatusUseCase,
) : ViewModel() {
    /**
     * Only this class emits into it, because it is private; observers read the same flow through
     * getState.
     */
    private val state = MutableStateFlow<DonationState<PendingPaymentStatus>>(DonationState.Empty())

    val getState: StateFlow<DonationState<PendingPaymentStatus>>
        get() = state

    init {
        loadPendingPaymentStatus()
    }

    private fun loadPendingPaymentStatus() {
        viewModelScope.launch {
            getPendingPaymentStatusUseCase
                .execute()
                .onStart { state.emit(DonationState.Loading()) }
                .catch { error -> state.emit(DonationState.Error(error.message.toString())) }
                .collect { state.emit(DonationState.Success(it)) }
        }
    }
}
