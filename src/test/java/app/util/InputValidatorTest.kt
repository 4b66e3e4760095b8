/*
 * Checks InputValidator's form rules case by case: card expiry, CPF, date, phone, CEP, full name
 * and the optional length limits. Expiry strings are built relative to the current month, so those
 * cases hold whenever the test runs. All other inputs are fixed strings.
 */
package app.util

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class InputValidatorTest {
    /**
     * Builds an MM/YY string for the month lying monthsFromNow away. Calendar.MONTH is zero-based,
     * hence the +1, and the year is cut to its last two digits. For example, from month index 11,
     * expiry(1) rolls over to index 0 of the next year and is written as 01 with that year's two
     * digits.
     */
    private fun expiry(monthsFromNow: Int): String {
        val date = Calendar.getInstance().apply { add(Calendar.MONTH, monthsFromNow) }
        return "%02d/%02d".format(date.get(Calendar.MONTH) + 1, date.get(Calendar.YEAR) % 100)
    }

    @Test
    fun cardExpiryIsOptionalButMustBeAFutureMonth() {
        assertTrue(InputValidator.isValidCardExpiry(""))
        // The current month still counts as valid, so the expiry is compared by month and not by
        // day.
        assertTrue(InputValidator.isValidCardExpiry(expiry(0)))
        assertTrue(InputValidator.isValidCardExpiry(expiry(13)))
        assertFalse(InputValidator.isValidCardExpiry(expiry(-1)))
        assertFalse(InputValidator.isValidCardExpiry(expiry(-13)))
        // Months 13 and 00 are out of range, and a one-digit month breaks the two-digit format.
        // All three fail even with a future year.
        assertFalse(InputValidator.isValidCardExpiry("13/40"))
        assertFalse(InputValidator.isValidCardExpiry("00/40"))
        assertFalse(InputValidator.isValidCardExpiry("1/40"))
        assertFalse(InputValidator.isValidCardExpiry("ab/40"))
    }

    @Test
    fun cpfNeedsBothCheckDigitsAndIsNotARepeatedDigit() {
        // The punctuated form and the bare eleven digits are both accepted, so the separators are
        // optional.
        assertTrue(InputValidator.isValidCpf("529.982.247-25"))
        assertTrue(InputValidator.isValidCpf("52998224725"))
        // Changing only the last digit, or only the one before it, fails. This shows both check
        // digits are verified.
        assertFalse(InputValidator.isValidCpf("529.982.247-24"))
        assertFalse(InputValidator.isValidCpf("529.982.247-15"))
        // Numbers made of one repeated digit are refused as a separate rule.
        assertFalse(InputValidator.isValidCpf("111.111.111-11"))
        assertFalse(InputValidator.isValidCpf("000.000.000-00"))
        assertFalse(InputValidator.isValidCpf("777.777.777-77"))
        assertFalse(InputValidator.isValidCpf("529.982.247"))
        assertFalse(InputValidator.isValidCpf(" "))
    }

    @Test
    fun dateChecksMonthLengthsAndLeapYears() {
        // 2024 is a leap year and 2023 is not, so February's length depends on the year. April's
        // 30 days and the dd/MM/yyyy format are checked as well.
        assertTrue(InputValidator.isValidDate("29/02/2024"))
        assertFalse(InputValidator.isValidDate("29/02/2023"))
        assertFalse(InputValidator.isValidDate("31/04/2020"))
        assertTrue(InputValidator.isValidDate("31/12/2020"))
        assertFalse(InputValidator.isValidDate("2020-12-31"))
        assertFalse(InputValidator.isValidDate(""))
    }

    @Test
    fun phoneCepAndNameRules() {
        // An empty phone is allowed. With an area code in parentheses, both an eight-digit and a
        // nine-digit number pass, but a number without the area code fails.
        assertTrue(InputValidator.isValidPhone(""))
        assertTrue(InputValidator.isValidPhone("(11) 3456-7890"))
        assertTrue(InputValidator.isValidPhone("(11) 93456-7890"))
        assertFalse(InputValidator.isValidPhone("3456-7890"))
        assertTrue(InputValidator.isValidCep("01310-100"))
        assertFalse(InputValidator.isValidCep("01310-10"))
        // Unlike the phone, an empty CEP fails, and a CEP short by one digit fails too.
        assertFalse(InputValidator.isValidCep(""))
        assertTrue(InputValidator.hasFirstAndLastName("Maria Silva"))
        // A one-letter final part does not count as a last name, and a single name fails.
        assertFalse(InputValidator.hasFirstAndLastName("Maria S"))
        assertFalse(InputValidator.hasFirstAndLastName("Maria"))
    }

    @Test
    fun optionalLengthRulesAcceptBlank() {
        assertTrue(InputValidator.isBlankOrAtLeast3(""))
        assertFalse(InputValidator.isBlankOrAtLeast3("ab"))
        assertTrue(InputValidator.isBlankOrAtLeast2("ab"))
        assertFalse(InputValidator.isBlankOrAtLeast2("a"))
        // Twelve digits in groups of four pass and eleven fail.
        assertTrue(InputValidator.isBlankOrValidLength12("1234 5678 9012"))
        assertFalse(InputValidator.isBlankOrValidLength12("1234 5678 901"))
    }
}
