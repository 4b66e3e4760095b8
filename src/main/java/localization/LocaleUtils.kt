package localization

import java.util.Locale

/**
 * Locale checks for texts the church may rename (nomenclature).
 */
object LocaleUtils {
    /**
     * The language the app's own default texts stand for when no church naming applies: English.
     * The church's nomenclature comes from its server in its own language, so it is only used
     * when the device speaks another language than this one.
     */
    private val DEFAULT_LOCALE: Locale = Locale.ENGLISH

    /**
     * True when [locale] speaks the default language (the country is not compared).
     */
    @JvmStatic
    fun isDefaultLocale(locale: Locale): Boolean = locale.language == DEFAULT_LOCALE.language
}
