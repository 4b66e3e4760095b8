/*
 * Sends the text held in observationInput as a contestation and exposes the outcome as a
 * DonationState. The StateFlow is read as LiveData. The state starts as Empty, becomes Loading on
 * each send, then ends as Success with the Contestation or as Error.
 */
package br.com.velrerix.presentation.profile.chat.page

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.usecase.member.SetMemberResourceUseCase
import profile.Contestation
import state.DonationState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.message.MessageState

class ProfileChatViewModel(private val sendContestationUseCase: SetMemberResourceUseCase) : ViewModel() {
    val observationInput = MessageState()
    private val resultState = MutableStateFlow<DonationState<Contestation>>(DonationState.Empty())
    /**
     * A new observer gets the latest state first, because collecting a StateFlow starts with its
     * current value.
     */
    val resultLiveData: LiveData<DonationState<Contestation>> = resultState.asLiveData()

    fun sendContestation() {
        // A null message means nothing was entered, so the call returns without touching the
        // state.
        val message = observationInput.message.value ?: return

        // Text made only of whitespace, such as "   ", is not sent.
        if (message.isBlank()) return

        viewModelScope.launch {
            resultState.value = DonationState.Loading()

            when (val result = sendContestationUseCase.invoke(message)) {
                is Result.Success<*> -> {
                    // Success is matched with a star projection, so its data is cast to
                    // Contestation here.
                    resultState.value = DonationState.Success(result.data as Contestation)
                    // The input is cleared only after a successful send, so a failed message stays
                    // editable.
                    observationInput.message.postValue("")
                }
                is Result.Error -> resultState.value = DonationState.Error()
            }
        }
    }
}
