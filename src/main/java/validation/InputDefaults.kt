/*
 * Shared removeMask fallback that ignores the field and returns the value unchanged.
 */
package validation

object InputDefaults {
    fun removeMask(field: InputField, value: String): String {
        return value
    }
}
