package br.com.velrerix.presentation.kids.screens.guardians.main_screen

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.remote.KidsRemote
import br.com.velrerix.domain.model.kids.Guardian
import br.com.velrerix.domain.model.kids.Kid
import br.com.velrerix.domain.usecase.kids.GetKidDetailUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import state.DonationState

/** The kid whose guardians the list shows. */
data class KidsGuardiansUiState(val kid: Kid? = null)

/**
 * A kid's guardians: [setKid] loads the kid again from the server (so a guardian just added or
 * changed shows); the signed-in member's own guardian entry decides what may be done: only the
 * main guardian adds guardians and removes the others (never the main one).
 */
class KidsGuardiansViewModel(
    private val getKidDetailUseCase: GetKidDetailUseCase,
    private val repository: KidsRemote,
) : ViewModel() {
    private val uiState = mutableStateOf(KidsGuardiansUiState())
    val guardianUiState: State<KidsGuardiansUiState> = uiState

    /** The guardians shown, the main one first. */
    val guardians = mutableStateListOf<Guardian>()

    private val removal = MutableStateFlow<DonationState<Unit>>(DonationState.Empty())

    /** The removal's progress: Loading, then Success or Error. */
    val donationStateFlow: Flow<DonationState<Unit>> = removal

    /**
     * The kid handed over shows at once, before any load. A null kid clears the list and skips the
     * load.
     */
    fun setKid(kid: Kid?) {
        show(kid)
        val id = kid?.id ?: return
        viewModelScope.launch {
            // A failed load keeps the kid that was handed over. Each value the flow emits replaces
            // the kid and the whole list.
            getKidDetailUseCase.execute(id)
                .catch { /* keeps what the caller handed over */ }
                .collect { show(it) }
        }
    }

    private fun show(kid: Kid?) {
        uiState.value = KidsGuardiansUiState(kid)
        guardians.clear()
        // Sorting on a Boolean puts true after false, so sorting descending puts main guardians
        // first. A null isMain counts as not main. The sort is stable, so guardians keep the
        // server's order within each group.
        guardians.addAll(kid?.relatives.orEmpty().sortedByDescending { it.isMain == true })
    }

    /** The signed-in member's own guardian entry for this kid, if any. */
    fun getMainGuardian(): Guardian? = guardians.firstOrNull { it.isCurrentMember == true }

    /**
     * This is false when the signed-in member has no entry in the list. The main guardian and the
     * member's own entry can never be removed.
     */
    fun canRemoveGuardian(guardian: Guardian): Boolean =
        getMainGuardian()?.isMain == true && guardian.isMain != true && guardian.isCurrentMember != true

    fun removeGuardian(id: Int?) {
        // An id that matches no guardian in the list does nothing, and no request is sent.
        val guardian = guardians.firstOrNull { it.id == id } ?: return
        viewModelScope.launch {
            repository.removeGuardian(guardian)
                .flowOn(Dispatchers.IO)
                .onStart { removal.value = DonationState.Loading() }
                .catch { removal.value = DonationState.Error(it.message) }
                .collect {
                    // The guardian leaves the list only after the server flow emits. A failure
                    // sets Error and keeps the list as it was.
                    guardians.remove(guardian)
                    removal.value = DonationState.Success(Unit)
                }
        }
    }
}
