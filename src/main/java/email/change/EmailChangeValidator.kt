/*
 * Checks a new email address with InputValidator. On failure the result carries a generic error
 * string resource; a valid address gets a result with no message.
 */
package email.change

import br.com.velrerix.vndvivendonovodeus.R

import app.util.InputValidator

class EmailChangeValidator {
    fun validateEmail(email: String): EmailValidationResult {
        return if (InputValidator.isValidEmail(email)) EmailValidationResult(true) else {
            EmailValidationResult(
                false,
                R.string.change_email_new_email_generic_error_message
            )
        }
    }
}
