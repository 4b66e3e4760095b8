/*
 * A mandatory field that adds an email format check after the inherited validation. A bad address
 * is reported by throwing InvalidEmailThrowable rather than by returning false.
 */
package fields.email

import br.com.velrerix.domain.model.fields.email.InvalidEmailThrowable

import app.fields.MandatoryField
import app.fields.MandatoryFieldDelegation

import app.util.InputValidator

class ValidatedEmailField(value: String, mandatoryFieldDelegation: MandatoryFieldDelegation) :
    MandatoryField(value, mandatoryFieldDelegation) {

    override fun isValid(): Boolean {
        // runs the superclass validation before continuing
        super.isValid()

        if (!InputValidator.isValidEmail(getValue()))
            throw InvalidEmailThrowable()

        return true
    }
}
