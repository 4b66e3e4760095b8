/*
 * Describes the full-name field. An empty value gives the mandatory-field error, a value failing
 * hasFirstAndLastName gives the invalid-name error, and anything else gives null. It capitalizes
 * each word, applies no mask, and removeMask returns the text unchanged.
 */
package validation

import android.text.InputType
import android.widget.EditText
import br.com.velrerix.vndvivendonovodeus.R
import app.mask.CpfMaskWatcher
import app.util.InputValidator

class PersonNameInputType : InputField {
    override fun validate(value: String): Int? = when {
        value.isEmpty() -> R.string.profile_flow_errors_mandatory_field
        !InputValidator.hasFirstAndLastName(value) -> R.string.profile_flow_errors_invalid_name
        else -> null
    }

    override fun getInputType(): Int? {
        return InputType.TYPE_TEXT_FLAG_CAP_WORDS
    }

    override fun applyMask(editText: EditText): CpfMaskWatcher? {
        return null
    }

    override fun removeMask(value: String): String {
        return InputDefaults.removeMask(this, value)
    }
}
