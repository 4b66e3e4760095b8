/*
 * Loads a member profile together with the list of profile flows, merges them and exposes a
 * loading, error or success state through a StateFlow mirrored as LiveData. Loading starts at
 * construction and again on retry. Each emission of either source re-runs the merge, which updates
 * each flow's progress, may shift flow statuses and fills step values from the profile. After each
 * merge the profile's pendency sets visibility values on the state holder and replaces the
 * observation messages list.
 */
package br.com.velrerix.presentation.profile.home.page

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import br.com.velrerix.presentation.common.RetryClickListener
import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.member_profile.MemberProfile
import br.com.velrerix.domain.model.profile.ProfileFlow
import br.com.velrerix.domain.usecase.member.GetMemberProfileUseCase
import br.com.velrerix.domain.usecase.profile.GetProfileFlowsUseCase
import br.com.velrerix.domain.usecase.profile.ProfileProgressUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import state.DonationState

class ProfileHomeViewModel(application: Application,
                           private val getProfileFlowsUseCase: GetProfileFlowsUseCase,
                           private val getMemberProfileUseCase: GetMemberProfileUseCase,
                           private val updateBasicUserWithMemberUseCase: ProfileProgressUseCase) : AndroidViewModel(application), RetryClickListener {

    val stateHolder: ProfileHomeStateHolder = ProfileHomeStateHolder()
    /**
     * Starts as Empty; the load started in init replaces it with Loading.
     */
    val uiStateFlow = MutableStateFlow<DonationState<ProfileWithFlows>>(DonationState.Empty())
    val uiStateLiveData: LiveData<DonationState<ProfileWithFlows>> = uiStateFlow.asLiveData()
    val messagesFlow = MutableStateFlow<List<br.com.velrerix.domain.model.member_profile.Observation>>(emptyList())
    /**
     * The last flow list merged, compared by reference so statuses shift once per new list
     * instance.
     */
    private var statusShiftedFlows: List<ProfileFlow>? = null


    init {
        loadMemberProfile()
    }

    /**
     * The alteration section is made visible only when the pendency is valid and has non-empty
     * refused fields and messages. Pendency status then becomes VISIBLE if pendingValue() is
     * non-null, otherwise GONE. In any other case the holder values are left unchanged, not reset.
     */
    private fun handlePendingAlteration(memberProfile: MemberProfile) {
        memberProfile.pendency?.let { alteration ->
            if (alteration.isValid() && alteration.refusedFields?.isNullOrEmpty() == false && alteration.messages?.isNullOrEmpty() == false) {
                stateHolder.alterationVisible.value = View.VISIBLE

                alteration.pendingValue()?.let {
                    setPendencyStatus(View.VISIBLE)
                } ?: setPendencyStatus(View.GONE)


            }
        }
    }

    private fun mergeFlowsWithProfile(flows: List<ProfileFlow>, memberProfile: MemberProfile): ProfileWithFlows {
        // Identity check: re-emitting the same list, for example when only the profile changes,
        // does not shift statuses a second time.
        val shiftStatus = flows !== statusShiftedFlows
        statusShiftedFlows = flows
        // The flows are changed in place; the mapped result is discarded and the same list is
        // returned.
        flows.map { profileFlow ->
            updateBasicUserWithMemberUseCase.updateProgress(profileFlow)

            //next flow status
            if (shiftStatus && profileFlow != flows.last()) {
                // Each flow takes its successor's status and the last keeps its own, so statuses
                // A, B, C become B, C, C. Going in order, each successor is read before it is
                // changed.
                profileFlow.status = flows[flows.indexOf(profileFlow) + 1].status
            }

            //add steps value
            profileFlow.steps = profileFlow.steps?.map { step ->
                step.copy(value = ProfileStepValueResolver.resolveStepValue(step, memberProfile))
            }
        }
        return ProfileWithFlows(memberProfile, flows)
    }

    /**
     * Builds a new list so collectors see a new value. The next profile emission overwrites it.
     */
    fun addMessages(messages: ArrayList<br.com.velrerix.domain.model.member_profile.Observation>) {
        messagesFlow.value = messagesFlow.value + messages
    }


    class ProfileWithFlows(var memberProfile: MemberProfile, val flowsList: List<ProfileFlow>)

    override fun onRetryClick() {
        loadMemberProfile()
    }

    fun loadMemberProfile() {
        viewModelScope.launch {
            // Combine re-runs the merge with the latest value of each source whenever either
            // emits.
            getMemberProfileUseCase()
                    .combine(getProfileFlowsUseCase()) { memberProfileResult, flows ->
                        mergeFlowsWithProfile(flows, (memberProfileResult as Result.Success).data)
                    }
                    .onStart { uiStateFlow.emit(DonationState.Loading()) }
                    .catch { error ->
                        uiStateFlow.emit(DonationState.Error(error.message
                                ?: ""))
                    }
                    .collect { flowResult ->
                        updateBasicUserWithMemberUseCase.applyRefusedFields(flowResult.memberProfile.pendency)
                        // Refused fields are applied before the visibility values are worked out.
                        handlePendingAlteration(flowResult.memberProfile)

                        // This also runs when the pendency or its messages are null, clearing the
                        // list and replacing anything added through addMessages.
                        flowResult.memberProfile.pendency?.messages.let { messages ->
                            messagesFlow.value = messages ?: emptyList()
                        }

                        // Success is emitted last, so observers see the messages and holder values
                        // already updated.
                        uiStateFlow.emit(DonationState.Success(flowResult))
                    }
        }
    }

    private fun setPendencyStatus(value: Int) {
        stateHolder.pendencyStatus.value = value
    }
}
