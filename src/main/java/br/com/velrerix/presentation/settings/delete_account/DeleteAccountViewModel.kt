/*
 * Backs a delete-account screen: it loads the deletion reasons for userId as soon as it is
 * created, exposes their load status and the option list, and sends a deletion request with the
 * selected option. Reason loading writes to reasonsState (also exposed as LiveData) and to
 * choicesState. Deletion is only sent after the reasons have loaded, and it reports its progress
 * through deleteState. A retry reloads the reasons.
 */
package br.com.velrerix.presentation.settings.delete_account

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import br.com.velrerix.domain.usecase.user.DeleteAccountUseCase
import br.com.velrerix.domain.usecase.user.GetDeleteAccountReasonsUseCase
import br.com.velrerix.presentation.common.RetryClickListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import state.DonationState
import model.OptionItem
import app.model.AssetQuery

class DeleteAccountViewModel(
    val getDeleteAccountReasonsUseCase: GetDeleteAccountReasonsUseCase,
    val deleteAccountUseCase: DeleteAccountUseCase,
    val isConfirmed: Boolean,
    val userId: Int
) : ViewModel(), RetryClickListener {

    /**
     * Holds only the load status; the loaded options go to choicesState.
     */
    private val reasonsState = MutableStateFlow<DonationState<Unit>>(DonationState.Empty())

    val reasonsLiveData: LiveData<DonationState<Unit>> = reasonsState.asLiveData()

    private val choicesState: MutableStateFlow<List<OptionItem>> = MutableStateFlow(emptyList())
    val reasonOptions: StateFlow<List<OptionItem>>
        get() = choicesState.asStateFlow()

    private val deleteState = MutableStateFlow<DonationState<Any?>>(DonationState.Empty())
    val deleteStateFlow: StateFlow<DonationState<Any?>>
        get() = deleteState.asStateFlow()

    init {
        getDeleteAccountReasons()
    }

    fun deleteUserAccount() {
        // Only possible once the reasons have loaded and one of them is selected
        if ((reasonsState.value is DonationState.Success).not()) return

        // The first selected option is used. If none is selected, the method returns without
        // emitting, so deleteState keeps its previous value.
        val choice = choicesState.value.firstOrNull { it.selected.value == true }
            ?: return

        viewModelScope.launch {
            deleteAccountUseCase.execute(
                AssetQuery(
                    isConfirmed = isConfirmed,
                    deleteAccountReasonId = choice.reason,
                    suggestion = choice.text.value.orEmpty()
                )
            )
                .onStart {
                    // Loading is emitted when collection starts. Any exception from upstream
                    // becomes an Error with no message.
                    deleteState.emit(DonationState.Loading())
                }
                .catch {
                    deleteState.emit(DonationState.Error())
                }
                .collect {
                    deleteState.emit(DonationState.Success(it))
                }
        }
    }

    fun resetAllOptions() {
        val current = choicesState.value

        // Items are changed in place, and the list itself is not replaced, so reasonOptions does
        // not emit a new list.
        current.forEach { it.selected.value = false }
    }

    fun getDeleteAccountReasons() {
        viewModelScope.launch {
            getDeleteAccountReasonsUseCase.execute(userId)
                .onStart { reasonsState.value = (DonationState.Loading()) }
                .catch { reasonsState.value = (DonationState.Error(it.message.toString())) }
                .collect {
                    reasonsState.value = (DonationState.Success(Unit))

                    // Each result replaces the whole list with new OptionItem wrappers, so earlier
                    // selections are lost.
                    choicesState.emit(it.items.map { item -> OptionItem(item) })
                }
        }
    }

    override fun onRetryClick() {
        getDeleteAccountReasons()
    }
}
