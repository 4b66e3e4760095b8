/*
 * Wraps a string whose validity a delegate decides; invalid values read back as null.
 */
package app.fields

abstract class MandatoryField(
    private val _value: String,
    private val _mandatoryDelegation: MandatoryFieldDelegation
) {
    open fun isValid() = _mandatoryDelegation.validate(_value)

    /**
     * If the delegate throws, as MandatoryFieldValidator does on empty input, this throws instead
     * of returning null.
     */
    fun getValidValue(): String? {
        return if (isValid()) _value else null
    }

    fun getValue() = _value
}
