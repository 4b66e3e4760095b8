package br.com.velrerix.presentation.settings.change_email.token

import app.account.PasswordResetUseCase
import app.account.TokenValidationUseCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import state.DonationState

class ChangeEmailTokenViewModel(
    private val validateTokenUseCase: TokenValidationUseCase,
    private val changeEmailUseCase: PasswordResetUseCase,
    val email: String
) : ViewModel() {
    /**
     * Starts as Empty until a token is sent.
     */
    private val mutableState = MutableStateFlow<DonationState<Any?>>(DonationState.Empty())
    /**
     * Typed as StateFlow, it exposes the same flow read-only, so only this class can emit new states.
     */
    val state: StateFlow<DonationState<Any?>> = mutableState

    /**
     * Validates the received verification code and publishes the result in [state]
     */
    fun sendToken(token: String) {
        viewModelScope.launch {
            // The flow emits Loading before the first value and Error instead of throwing, so
            // state never gets stuck after a failure; each collected value becomes Success.
            validateTokenUseCase.validateToken(token)
                .onStart { mutableState.emit(DonationState.Loading()) }
                .catch { mutableState.emit(DonationState.Error(it.message.toString())) }
                .collect { person -> mutableState.emit(DonationState.Success(person)) }
        }
    }

    /**
     * Resend the verification code
     */
    fun resendToken() {
        viewModelScope.launch {
            // Any result or error is discarded, so a resend never changes state.
            changeEmailUseCase.requestPasswordReset(email)
                .onStart { }
                .catch { }
                .collect { }
        }
    }
}
