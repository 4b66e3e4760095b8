package br.com.velrerix.domain.model.currency

import java.util.Locale

/**
 * The currencies the church's server prices things in; each constant is the ISO 4217 code the
 * server sends, with the locale its amounts are written in.
 */
enum class Currency(val locale: Locale) {
    BRL(Locale("pt", "BR")),
    USD(Locale.US),
    EUR(Locale("pt", "PT")),
    GBP(Locale.UK);

    /**
     * Looks the constant's name up as an ISO code, so every constant must be a valid code. The
     * symbol depends on the locale.
     */
    val symbol: String
        get() = java.util.Currency.getInstance(name).getSymbol(locale)
}
