package validation

import br.com.velrerix.vndvivendonovodeus.R

/**
 * A kid's nickname: required. A field that is not enabled is not checked.
 */
class ValidateNickname {
    fun validate(nickname: String, enabled: Boolean): FieldValidationResult = when {
        !enabled -> FieldValidationResult.VALID
        // Whitespace-only counts as missing, since isBlank is true for spaces and for "".
        nickname.isBlank() -> FieldValidationResult.invalid(R.string.kids_form_error_required)
        else -> FieldValidationResult.VALID
    }
}
