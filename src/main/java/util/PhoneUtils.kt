package util

/** Phone masks: '#' stands for one digit. */
object PhoneUtils {
    /** How many digits [mask] holds. */
    fun maxLength(mask: String): Int = mask.count { it == '#' }
}
