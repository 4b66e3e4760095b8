package mask

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Shows a phone's digits in [mask] ('#' a digit, anything else drawn as is once a digit follows):
 * "11987654321" with "(##) #####-####" reads "(11) 98765-4321". The value keeps only the digits.
 */
class PhoneMaskTransformation(private val mask: String) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val digits = text.text
        val out = StringBuilder()
        // where each of the value's characters lands in the shown text
        val toShown = IntArray(digits.length + 1)
        var next = 0
        for (slot in mask) {
            // Literal characters show only when a digit follows them: "11" reads "(11", without
            // the trailing ") ".
            if (next >= digits.length) break
            if (slot == '#') {
                toShown[next] = out.length
                out.append(digits[next++])
            } else {
                out.append(slot)
            }
        }
        while (next < digits.length) {
            toShown[next] = out.length
            out.append(digits[next++])
        }
        toShown[digits.length] = out.length
        val shown = out.toString()
        val mapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int = toShown[offset.coerceIn(0, digits.length)]
            override fun transformedToOriginal(offset: Int): Int {
                // The first value character shown at or after the offset; toShown's last entry
                // catches the end, so -1 means an offset past the shown text.
                val index = toShown.indexOfFirst { it >= offset }
                return if (index < 0) digits.length else index
            }
        }
        return TransformedText(AnnotatedString(shown), mapping)
    }
}
