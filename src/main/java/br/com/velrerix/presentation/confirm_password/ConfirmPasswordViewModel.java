/*
 * Holds a state flow that starts as DonationState.Empty and exposes it read-only through state, so
 * outside code can observe but not emit; nothing in this class changes the value.
 */
package br.com.velrerix.presentation.confirm_password;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import state.DonationState;

public final class ConfirmPasswordViewModel extends ViewModel {
    public final MutableStateFlow mutableState = StateFlowKt.MutableStateFlow(new DonationState.Empty());
    /**
     * A read-only view over mutableState that always reflects its current value.
     */
    public final StateFlow state = FlowKt.asStateFlow(mutableState);

    public final StateFlow getState() {
        return state;
    }
}
