/*
 * Describes the CPF field. An empty value gives the mandatory-field error, a failed isValidCpf
 * check gives the invalid-CPF error, and anything else gives null. It uses a numeric keyboard and
 * the ###.###.###-## mask.
 */
package validation

import android.text.InputType
import android.widget.EditText
import br.com.velrerix.vndvivendonovodeus.R
import app.mask.CpfMaskWatcher
import app.util.InputValidator

class CpfInputType : InputField {
    override fun validate(value: String): Int? = when {
        value.isEmpty() -> R.string.profile_flow_errors_mandatory_field
        !InputValidator.isValidCpf(value) -> R.string.profile_flow_errors_invalid_cpf
        else -> null
    }

    override fun getInputType(): Int? {
        return InputType.TYPE_CLASS_NUMBER
    }

    override fun applyMask(editText: EditText): CpfMaskWatcher? {
        return CpfMaskWatcher("###.###.###-##", editText)
    }

    override fun removeMask(value: String): String {
        // Strips both mask characters, so 123.456.789-09 becomes 12345678909.
        return value.replace("-", "").replace(".", "")
    }
}
