/*
 * Holds the church step's state: the loaded tertiary groups as a Resource in LiveData, the search
 * text and the selected group. On creation it either fetches the groups or, when the step's
 * initial value marks a group as already selected, posts a success without fetching. buildParams
 * turns the selection into the step's result, and isValid requires a selection.
 */
package br.com.velrerix.presentation.profile.flow.custom_views.church

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import groups.ListTertiaryGroupsUseCase
import br.com.velrerix.presentation.common.RetryClickListener
import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.profile.ProfileStep
import br.com.velrerix.presentation.profile.flow.custom_views.BaseStepViewModel
import br.com.velrerix.presentation.profile.flow.custom_views.CustomThrowable
import br.com.velrerix.vndvivendonovodeus.R
import profilestep.ProfileStepResult
import kotlinx.coroutines.launch
import br.com.velrerix.presentation.model.Resource

class ProfileStepChurchViewModel(
    profileStep: ProfileStep,
    private val listTertiaryGroupUseCase: ListTertiaryGroupsUseCase,
) : BaseStepViewModel(profileStep),
    RetryClickListener {
    /**
     * Starts as loading, so observers see a loading state before the first result.
     */
    val tertiaryGroupsLiveData = MutableLiveData<Resource<Any>>(Resource.loading())

    val searchText = ObservableField<String>()

    val initialSelected: Boolean

    var selectedGroup: ProfileStepTertiaryGroupItemModel? = null

    init {
        // Throws ClassCastException if the step carries any other kind of initial value.
        val initialValue = profileStep.initialValue as ProfileStepChurchInitialValue
        initialSelected = initialValue.initialSelected

        // A preset group becomes selectedGroup already marked as selected, which makes isValid
        // true without a fetch.
        initialValue.group?.let { tertiaryGroup -> selectedGroup = ProfileStepTertiaryGroupItemModel(tertiaryGroup).also { it.selected.value = true } }

        if (!initialSelected) {
            loadTertiaryGroups()
        } else {
            // The data is a bare object rather than a page, so ProfileStepChurchViewAdapter treats
            // it as no page and clears its lists.
            tertiaryGroupsLiveData.postValue(Resource.success(Any()))
        }
    }

    /**
     * Both values are null while nothing is selected. The step's own key carries the group code,
     * and "tertiarygroup" carries its id.
     */
    fun buildParams() =
        hashMapOf(
            profileStep.key to selectedGroup?.code,
            "tertiarygroup" to selectedGroup?.id,
        )

    override fun buildValue() = ProfileStepResult(profileStep, null, profileStep.savedValue)

    override fun buildValidatedValue() = ProfileStepResult(profileStep, buildParams(), cpf?.value ?: profileStep.defaultValue)

    override fun isValid() = selectedGroup != null

    override fun onRetryClick() = loadTertiaryGroups()

    /**
     * Posts loading first, so a retry shows progress again. postValue can be called from any
     * thread. The fetch runs in viewModelScope and is cancelled when the view model is cleared.
     */
    fun loadTertiaryGroups() {
        tertiaryGroupsLiveData.postValue(Resource.loading())

        viewModelScope.launch {
            // An error result carries the churches error string resource, plus either the use
            // case's message or a fixed fallback text when that message is null.
            when (val result = listTertiaryGroupUseCase.execute(0, 0)) {
                is Result.Success ->
                    tertiaryGroupsLiveData.postValue(Resource.success(result.data))

                is Result.Error ->
                    tertiaryGroupsLiveData.postValue(
                        Resource.error(
                            CustomThrowable(
                                R.string.profile_error_churches_retrieve_error,
                                result.message ?: "Não foi possível carregar países. Tente novamente em instantes.",
                            ),
                        ),
                    )
            }
        }
    }
}
