package app.fields

/**
 * The rule a MandatoryField checks its value with; an implementation may throw instead of
 * returning false.
 */
interface MandatoryFieldDelegation {
    /**
     * Gets a non-null String; judging empty text is left to the implementation.
     */
    fun validate(value: String): Boolean
}
