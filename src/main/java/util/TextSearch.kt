package util

import java.text.Normalizer

/**
 * The text holds something besides blanks.
 */
fun String.hasText(): Boolean = isNotBlank()

/**
 * The text is empty or only blanks.
 */
fun String.isBlankText(): Boolean = isBlank()

/**
 * Compiled once. NFD first splits letters from their accents, and this pattern then strips the
 * accents.
 */
private val combiningMarks = "\\p{InCombiningDiacriticalMarks}+".toRegex()

/**
 * The text without its accents ("São José" becomes "Sao Jose"), for searches that ignore them.
 */
fun String.removeAccents(): String = combiningMarks.replace(Normalizer.normalize(this, Normalizer.Form.NFD), "")
