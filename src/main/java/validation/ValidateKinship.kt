package validation

import br.com.velrerix.domain.model.kids.Kinship
import br.com.velrerix.vndvivendonovodeus.R

/**
 * The guardian's kinship to the kid: one must be chosen. A field that is not enabled is not
 * checked.
 */
class ValidateKinship {
    fun validate(kinship: Kinship, enabled: Boolean): FieldValidationResult = when {
        !enabled -> FieldValidationResult.VALID
        // Checked only when enabled: NONE is the unchosen value and gets the required-field error.
        kinship == Kinship.NONE -> FieldValidationResult.invalid(R.string.kids_form_error_required)
        else -> FieldValidationResult.VALID
    }
}
