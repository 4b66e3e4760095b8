package validation

import androidx.annotation.StringRes

/**
 * The outcome of checking one form field: error is the string resource describing the problem,
 * null when the value is accepted.
 */
data class FieldValidationResult(
    val isValid: Boolean,
    @StringRes val error: Int? = null,
) {
    companion object {
        /**
         * This is one shared accepted result. Being a data class, it equals any
         * FieldValidationResult(true).
         */
        val VALID = FieldValidationResult(true)

        fun invalid(@StringRes error: Int) = FieldValidationResult(false, error)
    }
}
