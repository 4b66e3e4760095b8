/*
 * Collects a credit card in four stacked text fields and turns them into a CreditCard. Each field
 * is created and added to this layout while its property initialises, so the order the properties
 * are declared in is the order shown. isValid reads the digits of each field, checks them and sets
 * or clears each field's error. getCreditCard reads the same fields again, without checking them,
 * and asks flagOf for the brand.
 */
package br.com.velrerix.presentation.base.components

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import br.com.velrerix.models.CreditCard
import br.com.velrerix.models.CreditCardFlag
import br.com.velrerix.vndvivendonovodeus.R
import java.util.Calendar

/**
 * The form of a new credit card: number, holder's name, expiry (MM/AA) and security code. It
 * checks its fields itself, marking each wrong one with an error, and builds the card, with the
 * brand read from the number's leading digits.
 */
class CreditCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val numberInput = field(R.string.credit_card_view_hint_number, InputType.TYPE_CLASS_NUMBER)
    private val nameInput = field(R.string.credit_card_view_hint_name, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS)
    private val expirationInput = field(R.string.credit_card_view_hint_expiration, InputType.TYPE_CLASS_DATETIME)
    private val cvvInput = field(R.string.credit_card_view_hint_cvv, InputType.TYPE_CLASS_NUMBER)

    init {
        orientation = VERTICAL
    }

    /**
     * Adding the field to this layout at full width is a side effect of the call, so calling it is
     * what places the field on screen.
     */
    private fun field(hintRes: Int, type: Int): EditText = EditText(context).also {
        it.setHint(hintRes)
        it.inputType = type
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Drops every non-digit, so spaces typed between groups don't count: "4111 1111" becomes
     * "41111111".
     */
    private fun digits(input: EditText): String = input.text.toString().filter(Char::isDigit)

    /** Checks every field (all are marked, not only the first wrong one). */
    fun isValid(): Boolean {
        val number = digits(numberInput)
        val numberOk = number.length in 13..19 && luhn(number)
        val nameOk = nameInput.text.toString().isNotBlank()
        val expirationOk = expirationValid(digits(expirationInput))
        val cvvOk = digits(cvvInput).length in 3..4

        // A null error clears a mark left by an earlier failed check.
        numberInput.error = if (numberOk) null else context.getString(R.string.credit_card_view_error_number)
        nameInput.error = if (nameOk) null else context.getString(R.string.credit_card_view_error_name)
        expirationInput.error = if (expirationOk) null else context.getString(R.string.credit_card_view_error_expiration)
        cvvInput.error = if (cvvOk) null else context.getString(R.string.credit_card_view_error_cvv)

        return numberOk && nameOk && expirationOk && cvvOk
    }

    fun getCreditCard(): CreditCard {
        val number = digits(numberInput)
        return CreditCard(
            number,
            digits(expirationInput),
            digits(cvvInput),
            nameInput.text.toString(),
            flagOf(number)
        )
    }

    /**
     * Expects four digits as MMYY, with the year read as 20YY. A card stays valid through its
     * whole month: if the current month is 5 of year Y, month 05 of Y passes and 04 of Y fails.
     * Calendar.MONTH counts from zero, hence the +1.
     */
    private fun expirationValid(expiration: String): Boolean {
        if (expiration.length != 4) return false
        val month = expiration.substring(0, 2).toInt()
        val year = 2000 + expiration.substring(2, 4).toInt()
        if (month !in 1..12) return false
        val now = Calendar.getInstance()
        val currentYear = now.get(Calendar.YEAR)
        val currentMonth = now.get(Calendar.MONTH) + 1
        return year > currentYear || (year == currentYear && month >= currentMonth)
    }

    /**
     * Doubles every second digit from the right, takes 9 off any result above 9, and needs a total
     * divisible by 10: "79927398713" sums to 70 and passes.
     */
    private fun luhn(number: String): Boolean {
        var sum = 0
        number.reversed().forEachIndexed { index, char ->
            var digit = char - '0'
            if (index % 2 == 1) {
                digit *= 2
                if (digit > 9) digit -= 9
            }
            sum += digit
        }
        return sum % 10 == 0
    }

    private fun flagOf(number: String): CreditCardFlag {
        // Only an empty number returns UNKNOWN here, since the text holds digits only.
        val firstTwoDigits = number.take(2).toIntOrNull() ?: return CreditCardFlag.UNKNOWN
        val firstFourDigits = number.take(4).toIntOrNull() ?: 0
        // The order settles overlaps: any leading 4 is VISA before the other rules. A number
        // starting "3530" is not 34, 37, 36 or 38, nor 300..305, so it reaches JCB through
        // 3528..3589.
        return when {
            number.startsWith("4") -> CreditCardFlag.VISA
            firstTwoDigits in 51..55 || firstFourDigits in 2221..2720 -> CreditCardFlag.MASTERCARD
            firstTwoDigits == 34 || firstTwoDigits == 37 -> CreditCardFlag.AMEX
            firstTwoDigits == 36 || firstTwoDigits == 38 || number.take(3).toInt() in 300..305 -> CreditCardFlag.DINERS
            firstFourDigits in 3528..3589 -> CreditCardFlag.JCB
            number.startsWith("6011") || firstTwoDigits == 65 -> CreditCardFlag.DISCOVER
            else -> CreditCardFlag.UNKNOWN
        }
    }
}
