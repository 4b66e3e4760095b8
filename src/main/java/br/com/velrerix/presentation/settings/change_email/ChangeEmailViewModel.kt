/*
 * Runs an email change request and exposes its progress as one state flow. Each address first goes
 * through the local validator. Only a valid address reaches the use case, and a rejected one
 * becomes an Error state.
 */
package br.com.velrerix.presentation.settings.change_email

import app.account.PasswordResetUseCase
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import br.com.velrerix.presentation.base.extensions.getString
import br.com.velrerix.vndvivendonovodeus.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import state.DonationState
import email.change.EmailChangeValidator

class ChangeEmailViewModel(
    private val localEmailValidation: EmailChangeValidator,
    private val changeEmailUseCase: PasswordResetUseCase,
    application: Application,
) : AndroidViewModel(application) {

    /**
     * Starts as Empty, so collectors see a state before any request, and only this class writes to
     * it.
     */
    private val mutableState: MutableStateFlow<DonationState<Any?>> = MutableStateFlow(DonationState.Empty())
    val state: StateFlow<DonationState<Any?>> = mutableState.asStateFlow()

    fun changeEmail(email: String) {
        if (validateEmail(email)) {
            viewModelScope.launch {
                // Loading is emitted when collection starts. A failure becomes Error with the
                // exception message, or a generic text when that message is null. Every emitted
                // value becomes Success.
                changeEmailUseCase.requestPasswordReset(email)
                    .onStart { mutableState.emit(DonationState.Loading()) }
                    .catch { mutableState.emit(DonationState.Error(it.message ?: getString(R.string.error_internet_generic))) }
                    .collect { mutableState.emit(DonationState.Success(it)) }
            }
        }
    }

    fun validateEmail(email: String): Boolean {
        val emailResult = localEmailValidation.validateEmail(email)
        if (!emailResult.isValid) {
            emitErrorFromResource(emailResult.errorMessageRes)
        }
        return emailResult.isValid
    }

    fun emitErrorFromResource(resId: Int?) {
        // A null resource id emits nothing and leaves the current state as it was.
        viewModelScope.launch { resId?.let { mutableState.emit(DonationState.Error(getString(it))) } }
    }
}
