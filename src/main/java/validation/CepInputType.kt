/*
 * Describes the postal code field. An empty value gives the mandatory-field error, a failed
 * isValidCep check gives the invalid-CEP error, and anything else gives null. It uses a numeric
 * keyboard and the #####-### mask, and removeMask returns the text as given.
 */
package validation

import android.text.InputType
import android.widget.EditText
import br.com.velrerix.vndvivendonovodeus.R
import app.mask.CpfMaskWatcher
import app.util.InputValidator

class CepInputType : InputField {
    override fun validate(value: String): Int? = when {
        value.isEmpty() -> R.string.profile_flow_errors_mandatory_field
        !InputValidator.isValidCep(value) -> R.string.profile_flow_errors_invalid_cep
        else -> null
    }

    override fun getInputType(): Int? {
        return InputType.TYPE_CLASS_NUMBER
    }

    override fun applyMask(editText: EditText): CpfMaskWatcher? {
        return CpfMaskWatcher("#####-###", editText)
    }

    override fun removeMask(value: String): String {
        return InputDefaults.removeMask(this, value)
    }
}
