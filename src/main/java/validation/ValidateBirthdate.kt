package validation

import br.com.velrerix.vndvivendonovodeus.R
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.format.ResolverStyle

/**
 * A kid's birthdate as typed in the form, digits only (ddMMyyyy, the mask adds the slashes):
 * required, a real calendar date, and not in the future. A field that is not enabled is not
 * checked.
 */
class ValidateBirthdate {
    /**
     * uuuu with STRICT rejects impossible days such as 31 April or 29 February outside leap years
     * instead of adjusting them. yyyy under STRICT would also require an era.
     */
    private val formatter = DateTimeFormatter.ofPattern("ddMMuuuu").withResolverStyle(ResolverStyle.STRICT)

    fun validate(birthdate: String, enabled: Boolean): FieldValidationResult {
        if (!enabled) return FieldValidationResult.VALID
        // Non-digits are dropped first, so the mask's slashes do not matter.
        val digits = birthdate.filter { it.isDigit() }
        if (digits.isEmpty()) return FieldValidationResult.invalid(R.string.kids_form_error_required)
        val date = try {
            LocalDate.parse(digits, formatter)
        } catch (e: DateTimeParseException) {
            return FieldValidationResult.invalid(R.string.kids_form_error_invalid_birthdate)
        }
        // Today is accepted, and only later days fail.
        return if (date.isAfter(LocalDate.now())) {
            FieldValidationResult.invalid(R.string.kids_form_error_invalid_birthdate)
        } else {
            FieldValidationResult.VALID
        }
    }
}
