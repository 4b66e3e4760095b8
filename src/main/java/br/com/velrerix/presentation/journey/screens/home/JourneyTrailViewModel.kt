/*
 * Turns the journey trail list use case into a screen state stream: creating the view model starts
 * a load, and each load collects the use case's flow in viewModelScope, emitting Loading first,
 * then Success for each result, or Error with the failure message.
 */
package br.com.velrerix.presentation.journey.screens.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.velrerix.domain.usecase.journey.GetJourneyTrailListUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import state.DonationState

class JourneyTrailViewModel(
    private val getJourneyTrailListUseCase: GetJourneyTrailListUseCase
) : ViewModel() {

    /**
     * Holds Empty only until the first load's onStart replaces it.
     */
    private val uiState: MutableStateFlow<DonationState<Any?>> =
        MutableStateFlow(DonationState.Empty())

    fun getUiState(): StateFlow<DonationState<Any?>> = uiState

    init {
        loadJourneyList()
    }

    fun loadJourneyList() {
        viewModelScope.launch {
            getJourneyTrailListUseCase().onStart {
                uiState.emit(DonationState.Loading())
            }.catch { throwable ->
                uiState.emit(DonationState.Error(throwable.message.toString()))
            }.collect { result ->
                uiState.emit(DonationState.Success(result))
            }
        }
    }

    /**
     * Runs the same load again.
     */
    fun retry() = loadJourneyList()

}
