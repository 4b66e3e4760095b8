/*
 * Base view model for one profile-flow step: subclasses decide validity and build the step result,
 * and the submit methods pass it on to the listener. submit checks isValid before calling
 * buildValidatedValue, while submitUnvalidated skips the check and calls buildValue. A null result
 * or any thrown Throwable ends in showError instead of onNextStep.
 */
package br.com.velrerix.presentation.profile.flow.custom_views

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import br.com.velrerix.domain.model.profile.ProfileStep
import br.com.velrerix.presentation.profile.flow.ProfileFlowListener
import br.com.velrerix.presentation.profile.flow.custom_views.cpf.model.InvalidRgUfThrowable
import br.com.velrerix.vndvivendonovodeus.R
import profilestep.ProfileStepResult
import profilestep.ProfileStepRg
import profilestep.ProfileStepSelection

abstract class BaseStepViewModel(val profileStep: ProfileStep) : ViewModel() {
    val rg = profileStep.rg?.let { ProfileStepRg(it) }
    val cpf = profileStep.cpf?.let { ProfileStepSelection(it) }

    val stepName: String
        get() = profileStep.name ?: ""
    open val alternateKey: String
        get() = profileStep.key + "_alt"
    val isRequired: Boolean
        get() = profileStep.isRequired

    abstract fun isValid(): Boolean

    abstract fun buildValidatedValue(): ProfileStepResult?
    abstract fun buildValue(): ProfileStepResult?

    open fun submit(listener: ProfileFlowListener) = try {
        if (isValid()) {
            listener.onNextStep(
                buildValidatedValue() ?: throw IllegalArgumentException("Required value was null.")
            )
        } else {
            listener.showError(R.string.profile_error_fill_correctly)
        }
    } catch (e: Throwable) {
        // The IllegalArgumentException for a null result also lands here and gets the generic
        // message; only InvalidRgUfThrowable gets its own.
        when (e) {
            is InvalidRgUfThrowable -> listener.showError(R.string.profile_error_invalid_uf)
            else -> listener.showError(R.string.profile_error_fill_correctly)
        }
    }

    open fun submitUnvalidated(listener: ProfileFlowListener) = try {
        listener.onNextStep(
            buildValue() ?: throw IllegalArgumentException("Required value was null.")
        )
    } catch (e: Throwable) {
        listener.showError(R.string.profile_error_fill_correctly)
    }

    fun clearError(errorResource: MutableLiveData<Int?>) {
        // MutableLiveData notifies observers on every set, so the check avoids a needless dispatch
        // when the error is already clear.
        if (errorResource.value != null) {
            errorResource.value = null
        }
    }
}
