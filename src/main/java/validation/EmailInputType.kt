/*
 * Describes the email field. An empty value gives the mandatory-field error, a failed isValidEmail
 * check gives the invalid-email error, and anything else gives null. It sets the email-address
 * input variation, applies no mask, and removeMask returns the text unchanged.
 */
package validation

import android.text.InputType
import android.widget.EditText
import br.com.velrerix.vndvivendonovodeus.R
import app.mask.CpfMaskWatcher
import app.util.InputValidator

class EmailInputType : InputField {
    override fun validate(value: String): Int? = when {
        value.isEmpty() -> R.string.profile_flow_errors_mandatory_field
        !InputValidator.isValidEmail(value) -> R.string.profile_flow_errors_invalid_email
        else -> null
    }

    override fun getInputType(): Int? {
        return InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    }

    override fun applyMask(editText: EditText): CpfMaskWatcher? {
        return null
    }

    override fun removeMask(value: String): String {
        return InputDefaults.removeMask(this, value)
    }
}
