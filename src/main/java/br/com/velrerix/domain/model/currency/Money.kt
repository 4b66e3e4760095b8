package br.com.velrerix.domain.model.currency

import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat

/**
 * An amount in a currency, kept with two decimal places. toString() writes it the way the
 * currency's locale does, e.g. "R$ 10,50".
 */
class Money(amount: BigDecimal, val currency: Currency) : Serializable {

    /**
     * Every amount is rounded to two places, half to even: 10.125 becomes 10.12 and 10.135 becomes
     * 10.14.
     */
    val amount: BigDecimal = amount.setScale(2, RoundingMode.HALF_EVEN)

    /**
     * valueOf goes through the double's shortest decimal text, so 0.1 stays 0.1 rather than its
     * binary expansion.
     */
    constructor(amount: Double, currency: Currency) : this(BigDecimal.valueOf(amount), currency)

    constructor(amount: Int, currency: Currency) : this(BigDecimal(amount), currency)

    fun isZero(): Boolean = amount.signum() == 0

    /**
     * The same test as isZero(), for readers that use it as a property.
     */
    val isZero: Boolean
        /**
         * Without this name the getter would clash on the JVM with the isZero() function.
         */
        @JvmName("getIsZero") get() = isZero()

    override fun toString(): String {
        val format = NumberFormat.getCurrencyInstance(currency.locale)
        format.currency = java.util.Currency.getInstance(currency.name)
        return format.format(amount)
    }

    /**
     * compareTo ignores scale, so 1.5 and 1.50 are equal. hashCode strips trailing zeros to agree
     * with this.
     */
    override fun equals(other: Any?): Boolean =
        other is Money && other.currency == currency && other.amount.compareTo(amount) == 0

    override fun hashCode(): Int = 31 * amount.stripTrailingZeros().hashCode() + currency.hashCode()

    /**
     * Reads the currency codes the server sends; an unknown or missing code gives the default
     * currency.
     */
    class Parser {
        val defaultCurrency: Currency = Currency.BRL

        // Surrounding spaces and case are ignored, so " usd" gives USD.
        fun currencyFromCode(code: String?): Currency =
            Currency.values().firstOrNull { it.name.equals(code?.trim(), ignoreCase = true) } ?: defaultCurrency

        fun parse(currency: String?): Currency = currencyFromCode(currency)

        fun parseCurrency(currency: String?): Currency = currencyFromCode(currency)
    }

    companion object {
        @JvmField
        val PARSER = Parser()

        @JvmStatic
        fun defaultCurrency(): Currency = PARSER.defaultCurrency
    }
}
