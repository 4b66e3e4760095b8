package validation

import app.util.InputValidator
import br.com.velrerix.vndvivendonovodeus.R

/**
 * A kid's full name: required, with a first and a last name. A field that is not enabled is not
 * checked.
 */
class ValidateName {
    fun validate(name: String, enabled: Boolean): FieldValidationResult = when {
        !enabled -> FieldValidationResult.VALID
        name.isBlank() -> FieldValidationResult.invalid(R.string.kids_form_error_required)
        // Trimmed so leading or trailing spaces can't pass as a name part; blank names were
        // already refused above.
        !InputValidator.hasFirstAndLastName(name.trim()) -> FieldValidationResult.invalid(R.string.kids_form_error_invalid_name)
        else -> FieldValidationResult.VALID
    }
}
