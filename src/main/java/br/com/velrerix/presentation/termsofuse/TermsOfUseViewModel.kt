package br.com.velrerix.presentation.termsofuse

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.remote.FlowFilterSource
import br.com.velrerix.VelreRixApp
import br.com.velrerix.data.data_sources.termsofuse.TermsOfUseDataSourceImpl
import br.com.velrerix.data.network.model.termsofuse.TermsOfUseResponse
import br.com.velrerix.data.network.service.TermsOfUseService
import br.com.velrerix.models.Message
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import state.DonationState

/**
 * The terms screen: loads the terms of use in force (title and text) and accepts them through the
 * terms source (the same one the app's terms check observes). An accepted answer is handled as the
 * check handles one: the member is marked registered and the answer is posted, so the pending-term
 * flag the splash waits on is cleared.
 */
class TermsOfUseViewModel(
    service: TermsOfUseService,
    private val termsSource: FlowFilterSource,
) : ViewModel() {

    private val dataSource = TermsOfUseDataSourceImpl(service)

    /**
     * Starts as Loading, so the screen shows loading before init's load runs.
     */
    private val termsState = MutableStateFlow<DonationState<TermsOfUseResponse>>(DonationState.Loading())
    val terms: StateFlow<DonationState<TermsOfUseResponse>> = termsState

    private val acceptState = MutableStateFlow<DonationState<Message>>(DonationState.Idle())
    val accept: StateFlow<DonationState<Message>> = acceptState

    init {
        load()
    }

    fun load() {
        termsState.value = DonationState.Loading()
        viewModelScope.launch {
            termsState.value = try {
                DonationState.Success(dataSource.getTermsOfUse())
            } catch (e: Exception) {
                // Any failure becomes Error; calling load again retries.
                DonationState.Error(message = e.message, throwable = e)
            }
        }
    }

    /** Accepts the terms shown; does nothing while they are not loaded or an acceptance runs. */
    fun acceptTerms() {
        // The id accepted is that of the terms loaded and shown.
        val shown = (termsState.value as? DonationState.Success)?.data ?: return
        // A second tap while an acceptance runs is ignored.
        if (acceptState.value is DonationState.Requesting) return
        acceptState.value = DonationState.Requesting()
        viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            (termsSource.acceptTerms(listOf(shown.id)) as kotlinx.coroutines.flow.Flow<Message>)
                .catch { acceptState.value = DonationState.Error(message = it.message, throwable = it) }
                .collect { answer ->
                    if (answer.isSuccess) {
                        // The member is marked and the answer posted before Success is set, so
                        // whatever the screen does on Success finds the pending-term flag already
                        // cleared.
                        VelreRixApp.markUserRegistered()
                        EventBus.getDefault().post(answer)
                        acceptState.value = DonationState.Success(answer)
                    } else {
                        // A failed answer without an error gives an Error with a null message.
                        acceptState.value = DonationState.Error(message = answer.error?.message)
                    }
                }
        }
    }
}
