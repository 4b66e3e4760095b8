package mask

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Shows the typed characters through [mask], where each '#' takes the next character and every
 * other character of the mask is shown as it is ("##/##/####" turns "10052018" into "10/05/2018");
 * the text kept stays the one typed. The mask is shown only as far as characters were typed.
 */
class DateMaskTransformation(private val mask: String) : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val raw = text.text
        val out = StringBuilder()
        // originalToTransformed[i]: where the i-th typed character lands in the shown text.
        val originalToTransformed = IntArray(raw.length + 1)
        var typed = 0
        for (maskChar in mask) {
            // Stops at the first '#' with nothing left to fill, so separators never run ahead of
            // input: "1005" shows as "10/05", not "10/05/".
            if (typed >= raw.length) break
            if (maskChar == '#') {
                originalToTransformed[typed] = out.length
                out.append(raw[typed])
                typed++
            } else {
                out.append(maskChar)
            }
        }
        // Characters beyond the mask are shown after it.
        while (typed < raw.length) {
            originalToTransformed[typed] = out.length
            out.append(raw[typed])
            typed++
        }
        // The end offset maps to the end of the shown text, so a cursor after the last character
        // stays after it.
        originalToTransformed[raw.length] = out.length

        val mapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int =
                originalToTransformed[offset.coerceIn(0, raw.length)]

            override fun transformedToOriginal(offset: Int): Int {
                val target = offset.coerceIn(0, out.length)
                var original = 0
                // The first typed character shown at or after the offset; an offset on a separator
                // moves to the character after it.
                while (original < raw.length && originalToTransformed[original] < target) original++
                return original
            }
        }
        return TransformedText(AnnotatedString(out.toString()), mapping)
    }
}
