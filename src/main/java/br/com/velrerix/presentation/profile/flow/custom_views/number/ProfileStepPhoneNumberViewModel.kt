/*
 * Builds the phone step's answer from the CountryCodePicker that the view assigns. The phoneNumber
 * field serves only as a validation fallback. When cpf has an option key, its checked state is
 * sent as a second extra.
 */
package br.com.velrerix.presentation.profile.flow.custom_views.number

import androidx.databinding.ObservableField
import app.util.InputValidator
import br.com.velrerix.domain.model.profile.ProfileStep
import br.com.velrerix.presentation.profile.flow.custom_views.BaseStepViewModel
import profilestep.ProfileStepResult
import com.hbb20.CountryCodePicker

class ProfileStepPhoneNumberViewModel(profileStep: ProfileStep) : BaseStepViewModel(profileStep) {
    val phoneNumber = ObservableField<String>()
    var countryCodePicker: CountryCodePicker? = null

    override fun buildValue() = ProfileStepResult(profileStep, null, profileStep.savedValue)

    override fun buildValidatedValue(): ProfileStepResult {
        return ProfileStepResult(profileStep, buildExtras(), cpf?.value ?: profileStep.defaultValue)
    }

    override fun isValid(): Boolean {
        // With no picker, the text field is checked instead, and an unset field counts as empty.
        return countryCodePicker?.isValidFullNumber ?: InputValidator.isValidPhone(phoneNumber.get() ?: "")
    }

    fun buildExtras(): HashMap<String, Any> {
        val cpf = cpf
        val phoneNumber = countryCodePicker?.fullNumberWithPlus ?: ""

        // A missing cpf or option key gives a one-entry map. Otherwise the option key maps to the
        // checked state, which is false when unset.
        return if (cpf == null || cpf.option.key == null) {
            hashMapOf(profileStep.key to phoneNumber)
        } else {
            hashMapOf(profileStep.key to phoneNumber, cpf.option.key!! to (cpf.checked.get() ?: false))
        }
    }
}
