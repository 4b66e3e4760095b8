/*
 * Contract for form field types; validate returns an error string id, or null if the value is
 * valid.
 */
package validation

import android.widget.EditText
import app.mask.CpfMaskWatcher

interface InputField {
    fun validate(value: String): Int?
    fun getInputType(): Int?
    fun applyMask(editText: EditText): CpfMaskWatcher?
    fun removeMask(value: String): String
}
