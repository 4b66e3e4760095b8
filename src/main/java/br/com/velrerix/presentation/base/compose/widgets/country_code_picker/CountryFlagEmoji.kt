package br.com.velrerix.presentation.base.compose.widgets.country_code_picker

import java.util.Locale

/**
 * Flag emojis of countries, and the app's default country.
 */
object CountryFlagEmoji {

    /** The app's own country (Brazil), offered first by the pickers. */
    private const val DEFAULT_ISO_CODE = "BR"

    /** The ISO code of the country the pickers start with. */
    fun default(): String = DEFAULT_ISO_CODE

    /**
     * The flag emoji of a two-letter ISO 3166 code, made of the two matching regional indicator
     * symbols ("BR" gives 🇧🇷); any other input gives an empty string.
     */
    fun fromIsoCode(isoCode: String): String {
        // Locale.ROOT keeps the result independent of the device language; under a Turkish locale
        // "i" would not become "I".
        val code = isoCode.uppercase(Locale.ROOT)
        // Any length other than two, or any character outside A to Z such as a digit or an
        // accented letter, gives an empty string.
        if (code.length != 2 || code.any { it !in 'A'..'Z' }) return ""
        // Each letter is offset from regional indicator A: 'B' is one past it, giving U+1F1E7,
        // which toChars turns into a surrogate pair.
        return code.map { String(Character.toChars(REGIONAL_INDICATOR_A + (it - 'A'))) }.joinToString("")
    }

    private const val REGIONAL_INDICATOR_A = 0x1F1E6
}
