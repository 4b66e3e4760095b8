/*
 * Rejects an empty value by throwing MandatoryFieldThrowable; any other value, even whitespace,
 * passes.
 */
package app.fields

import br.com.velrerix.domain.model.fields.MandatoryFieldThrowable

open class MandatoryFieldValidator : MandatoryFieldDelegation {
    override fun validate(value: String): Boolean {
        if (value.isEmpty()) throw MandatoryFieldThrowable()
        return true
    }
}
