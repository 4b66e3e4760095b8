/*
 * Exposes the latest feeling as a DonationState stream. loadLatestFeeling collects the use case's
 * flow in viewModelScope and sets state to Loading when collection starts. After that, state
 * becomes Success for each emitted value, or Error with the exception message if the flow fails.
 */
package br.com.velrerix.presentation.home.pro

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import state.DonationState
import usecase.GetLastFeelingUseCase
import feeling.entity.LatestFeeling

class HomeProMoreViewModel(
    private val getFeelingUseCase: GetLastFeelingUseCase
) : ViewModel() {

    /**
     * Holds Empty until loadLatestFeeling is first called.
     */
    private val mutableState =
        MutableStateFlow<DonationState<LatestFeeling?>>(DonationState.Empty())

    val state: StateFlow<DonationState<LatestFeeling?>> = mutableState

    fun loadLatestFeeling() {
        viewModelScope.launch {
            (getFeelingUseCase.getLastFeeling() as Flow<LatestFeeling?>)
                .onStart { mutableState.emit(DonationState.Loading()) }
                .catch { mutableState.emit(DonationState.Error(message = it.message.orEmpty())) }
                .collect { mutableState.emit(DonationState.Success(it)) }
        }
    }

    /**
     * Starts a new collection, which emits Loading again before any new value arrives.
     */
    fun refresh(){
        loadLatestFeeling()
    }
}
