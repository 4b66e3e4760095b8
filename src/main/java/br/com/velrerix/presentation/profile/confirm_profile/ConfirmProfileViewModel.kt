/*
 * Loads the member profile as soon as the view model is created and publishes Loading, Error or
 * Success through a state flow, also exposed as LiveData. Two further actions, unlinking the user
 * and marking the user as validated, both report progress through one shared unlink state. A
 * successful profile load stores the member id that the validation call later sends.
 */
package br.com.velrerix.presentation.profile.confirm_profile

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import br.com.velrerix.presentation.common.RetryClickListener
import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.member_profile.MemberProfile
import br.com.velrerix.domain.usecase.member.GetMemberProfileUseCase
import br.com.velrerix.domain.usecase.user.UnlinkUserUseCase
import br.com.velrerix.domain.usecase.user.UpdateWasUserValidatedUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import state.DonationState

class ConfirmProfileViewModel(
    application: Application,
    private val getMemberProfileUseCase: GetMemberProfileUseCase,
    private val unlinkUserUseCase: UnlinkUserUseCase,
    private val updateWasUserValidatedUseCase: UpdateWasUserValidatedUseCase
) : AndroidViewModel(application), RetryClickListener {

    /**
     * Starts at 0, becomes null if a loaded profile has no id, and is read only by
     * updateWasUserValidated.
     */
    private var memberId: Int? = 0

    private val mutableProfileState =
        MutableStateFlow<DonationState<MemberProfile>>(DonationState.Empty())
    val profileState = mutableProfileState.asStateFlow()
    /**
     * Reads the same flow as profileState, so LiveData observers get the same states.
     */
    val profileLiveData = mutableProfileState.asLiveData()

    private val mutableUnlinkState = MutableStateFlow<DonationState<Unit>>(DonationState.Empty())
    /**
     * Written by both unlinkUser and updateWasUserValidated, so an observer cannot tell which
     * action produced a state.
     */
    val unlinkState = mutableUnlinkState.asStateFlow()

    init {
        getMemberProfile()
    }

    override fun onRetryClick() {
        getMemberProfile()
    }

    fun getMemberProfile() {
        viewModelScope.launch {
            getMemberProfileUseCase()
                .onStart {
                    // Runs before upstream collection, so every load and retry first resets the
                    // screen to Loading.
                    mutableProfileState.emit(DonationState.Loading())
                }
                .catch {
                    // An upstream exception ends the flow; the state stays Error until
                    // onRetryClick loads again.
                    mutableProfileState.emit(DonationState.Error())
                }
                .collect { result ->
                    when (result) {
                        is Result.Error -> {
                            mutableProfileState.emit(DonationState.Error())
                        }

                        is br.com.velrerix.common.model.Result.Success<MemberProfile> -> {
                            mutableProfileState.emit(DonationState.Success(result.data))
                            // A profile id of 42 stores 42, while a null id stores null.
                            memberId = result.data.id?.toInt()
                        }
                    }
                }
        }
    }

    fun unlinkUser() {
        viewModelScope.launch {
            unlinkUserUseCase()
                .onStart {
                    mutableUnlinkState.emit(DonationState.Loading())
                }
                .catch {
                    mutableUnlinkState.emit(DonationState.Error())
                }
                .collect {
                    // Each emitted value, whatever it holds, becomes Success(Unit).
                    mutableUnlinkState.emit(DonationState.Success(Unit))
                }
        }
    }

    fun updateWasUserValidated() {
        viewModelScope.launch {
            // Before any successful load, this sends 0 with true.
            updateWasUserValidatedUseCase(memberId ?: 0, true)
                .onStart {
                    mutableUnlinkState.emit(DonationState.Loading())
                }
                .catch {
                    mutableUnlinkState.emit(DonationState.Error())
                }
                .collect {
                    mutableUnlinkState.emit(DonationState.Success(Unit))
                }
        }
    }
}
