package validation

import br.com.velrerix.domain.model.kids.Gender
import br.com.velrerix.vndvivendonovodeus.R

/**
 * A kid's gender: one must be chosen. A field that is not enabled is not checked.
 */
class ValidateGender {
    /**
     * Order matters here: a disabled field passes even with Gender.NONE.
     */
    fun validate(gender: Gender, enabled: Boolean): FieldValidationResult = when {
        !enabled -> FieldValidationResult.VALID
        gender == Gender.NONE -> FieldValidationResult.invalid(R.string.kids_form_error_required)
        else -> FieldValidationResult.VALID
    }
}
