package validation

import br.com.velrerix.vndvivendonovodeus.R

/**
 * The description of the special needs: required only when the kid has them (the switch is on).
 */
class ValidateSpecialNeeds {
    fun validate(description: String, hasRestriction: Boolean): FieldValidationResult = when {
        // There is no enabled flag: with the switch off, any description, blank included, is
        // valid.
        hasRestriction && description.isBlank() -> FieldValidationResult.invalid(R.string.kids_form_error_describe)
        else -> FieldValidationResult.VALID
    }
}
