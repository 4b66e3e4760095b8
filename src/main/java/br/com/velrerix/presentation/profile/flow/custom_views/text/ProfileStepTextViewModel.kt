/*
 * Holds the state and validation for a text profile step. It picks an InputField validator from
 * the step type, fills the text from the step's existing value, and builds the step result.
 * isValid checks the text unless validation has been switched off and reports failures through
 * errorResId. buildValidatedValue stores the text with its mask removed under the step key. A
 * callback on cpf?.checked turns validation off while a checkbox that disables it is ticked.
 */
package br.com.velrerix.presentation.profile.flow.custom_views.text

import android.widget.EditText
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import br.com.velrerix.domain.model.profile.ProfileStep
import br.com.velrerix.presentation.profile.flow.custom_views.BaseStepViewModel
import profilestep.ProfileStepResult
import validation.CepInputType
import validation.CpfInputType
import validation.EmailInputType
import validation.InputField
import validation.PersonNameInputType
import validation.TextInputType

class ProfileStepTextViewModel(profileStep: ProfileStep) : BaseStepViewModel(profileStep) {
    val text = ObservableField<Any>()

    /**
     * Starts true, so every check runs until the checkbox callback changes it.
     */
    val validationEnabled = MutableLiveData(true)
    /**
     * Holds the string resource id of the last validation error, or null when none has been set.
     */
    val errorResId = MutableLiveData<Int?>(null)

    val validator = createValidator()

    init {
        setInitialText(profileStep)

        // Validation is switched off while a checkbox that disables it is checked
        cpf?.checked?.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                validationEnabled.setValue(
                    if (profileStep.checkbox?.disablesValidation == true && (sender as? ObservableField<*>)?.get() == true) {
                        false
                    } else {
                        true
                    },
                )
            }
        })
    }

    fun setInitialText(profileStep: ProfileStep) {
        val firstValue = profileStep.value

        // Any value that is not a String, including null, leaves the text empty.
        if (firstValue is String) {
            text.set(firstValue)
        }
    }

    /**
     * The unvalidated result carries no value and prefers alternateNextStep. For example, with
     * alternateNextStep null, nextStep is used.
     */
    override fun buildValue(): ProfileStepResult = ProfileStepResult(profileStep, null, profileStep.alternateNextStep ?: profileStep.nextStep)

    override fun buildValidatedValue(): ProfileStepResult {
        // Null text becomes "" before the mask is removed, so the key is always present.
        val value = hashMapOf<String, Any?>(profileStep.key to validator.removeMask(text.get() as String? ?: ""))

        // A cpf-specific nextStep overrides the step's own nextStep.
        val nextStep = cpf?.nextStep ?: profileStep.nextStep

        return ProfileStepResult(profileStep, value, nextStep)
    }

    override fun isValid(): Boolean {
        // When validation is disabled, this returns true without touching errorResId.
        if (validationEnabled.value == true) {
            val inputValue = text.get() as String?
            validator.validate(inputValue ?: "")?.let {
                errorResId.setValue(it)
                return false
            }
        }
        return true
    }

    /**
     * Returns null when this type has no mask.
     */
    fun createTextWatcher(editText: EditText) = validator.applyMask(editText)

    fun getInputType() = validator.getInputType()

    /**
     * Any unknown type falls back to plain TextInputType.
     */
    fun createValidator(): InputField = when (profileStep.type) {
        "cep" -> CepInputType()
        "cpf" -> CpfInputType()
        "email" -> EmailInputType()
        "full_name" -> PersonNameInputType()
        else -> TextInputType()
    }
}
