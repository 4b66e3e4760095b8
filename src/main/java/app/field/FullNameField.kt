/*
 * A mandatory text field that also requires a first and last name.
 */
package app.field

import app.fields.MandatoryField
import app.fields.MandatoryFieldDelegation
import app.util.InputValidator
import br.com.velrerix.domain.model.fields.fullname.InvalidFullNameThrowable

class FullNameField(
    value: String,
    mandatoryFieldDelegation: MandatoryFieldDelegation
) : MandatoryField(
    value,
    mandatoryFieldDelegation
) {

    override fun isValid(): Boolean {
        // The base result is discarded, so only an exception thrown there stops this check.
        super.isValid()

        if (!InputValidator.hasFirstAndLastName(getValue())) {
            // Failure is reported by throwing rather than returning false.
            throw InvalidFullNameThrowable()
        }

        return true
    }
}
