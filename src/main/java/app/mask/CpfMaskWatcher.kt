package app.mask

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.ui.TextUnmasker

/**
 * Applies a mask such as "###.###.###-##" (CPF), "#####-###" (CEP) or "##/##/####" (date) to the
 * text of editText as it is typed: each '#' takes one typed character and the mask's other
 * characters are put in between. Text longer than the mask is cut at the mask's last slot.
 */
class CpfMaskWatcher(
    private val mask: String,
    private val editText: EditText
) : TextWatcher {

    private var isUpdating = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // setText below fires this watcher again; isUpdating stops that pass from masking again.
        if (isUpdating || s == null) return

        val plain = TextUnmasker.unmask(s.toString()).orEmpty()
        val masked = TextUnmasker.applyMask(mask, plain)

        // Text that is already masked is left alone, which also ends the loop without a setText.
        if (masked != s.toString()) {
            isUpdating = true
            editText.setText(masked)
            // The cursor always goes to the end, even after an edit in the middle.
            editText.setSelection(masked.length)
            isUpdating = false
        }
    }
}
