/*
 * Describes a free-text field that rejects only an empty value; a string of spaces is not empty,
 * so it passes. It capitalizes sentences, applies no mask, and removeMask returns the text
 * unchanged.
 */
package validation

import android.text.InputType
import android.widget.EditText
import br.com.velrerix.vndvivendonovodeus.R
import app.mask.CpfMaskWatcher

class TextInputType : InputField {
    override fun validate(value: String): Int? = when {
        value.isEmpty() -> R.string.profile_flow_errors_mandatory_field
        else -> null
    }

    override fun getInputType(): Int? {
        return InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
    }

    override fun applyMask(editText: EditText): CpfMaskWatcher? {
        return null
    }

    override fun removeMask(value: String): String {
        return InputDefaults.removeMask(this, value)
    }
}
