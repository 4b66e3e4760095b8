package validation

import br.com.velrerix.vndvivendonovodeus.R

/**
 * A kid's photo (its URI): required. A field that is not enabled is not checked.
 */
class ValidatePhoto {
    fun validate(photo: String, enabled: Boolean): FieldValidationResult = when {
        !enabled -> FieldValidationResult.VALID
        // Any non-blank URI passes; the photo has its own required-field message.
        photo.isBlank() -> FieldValidationResult.invalid(R.string.kids_form_error_photo_required)
        else -> FieldValidationResult.VALID
    }
}
