package validation

import br.com.velrerix.vndvivendonovodeus.R

/**
 * The description of the allergies: required only when the kid has them (the switch is on).
 */
class ValidateAllergyRestrictions {
    /**
     * With the switch off, any text passes. With it on, whitespace-only text counts as missing.
     */
    fun validate(description: String, hasRestriction: Boolean): FieldValidationResult = when {
        hasRestriction && description.isBlank() -> FieldValidationResult.invalid(R.string.kids_form_error_describe)
        else -> FieldValidationResult.VALID
    }
}
