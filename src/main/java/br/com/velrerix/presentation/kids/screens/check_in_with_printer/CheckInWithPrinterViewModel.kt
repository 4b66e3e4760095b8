/*
 * Turns a map of kid IDs to classroom resource URIs into a check-in request, runs it through the
 * use case and publishes progress as a StateFlow for the screen to observe. A call to
 * createCheckIn moves the state from Empty to Loading, then to Success or Error.
 * resetCreateCheckInState returns it to Empty.
 */
package br.com.velrerix.presentation.kids.screens.check_in_with_printer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.velrerix.domain.usecase.kids.CreateCheckInUseCase
import checkin.CheckInInput
import checkin.CheckInResult
import checkin.CheckInSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import state.DonationState

class CheckInWithPrinterViewModel(
    private val createCheckInUseCase: CreateCheckInUseCase,
) : ViewModel() {

    /**
     * Starts as Empty and is written only by this class; observers read it through the read-only
     * view below.
     */
    private val createCheckInState = MutableStateFlow<DonationState<CheckInResult>>(DonationState.Empty())
    val createCheckInStateFlow = createCheckInState.asStateFlow()

    fun createCheckIn(code: String, kidAndClassroomResourceUri: Map<String, String>) {
        // Each map entry becomes one CheckInSource, with the URI passed before the kid ID. Map
        // keys are unique, so no kid is sent twice, and an empty map still sends a request with no
        // sources.
        val checkInSources = kidAndClassroomResourceUri.map { (kidId, classroomResourceUri) ->
            CheckInSource(classroomResourceUri, kidId)
        }
        viewModelScope.launch {
            createCheckInUseCase.execute(CheckInInput(code, checkInSources))
                .onStart { createCheckInState.emit(DonationState.Loading()) }
                .catch { createCheckInState.emit(DonationState.Error(it.message ?: "")) }
                .collect { createCheckInState.emit(DonationState.Success(it)) }
        }
    }

    /**
     * Clears any previous result so that the next check-in starts again from Empty.
     */
    fun resetCreateCheckInState() {
        viewModelScope.launch {
            createCheckInState.emit(DonationState.Empty())
        }
    }
}
