/*
 * Wraps an Int as an input kind: 1 is Touch, 2 is Keyboard, and any other value prints as Error.
 */
package app.input

@JvmInline
value class InputSource(val value: Int) {
    override fun toString() = when (this) {
        Touch -> "Touch"
        Keyboard -> "Keyboard"
        else -> "Error"
    }

    companion object {
        val Touch = InputSource(1)

        val Keyboard = InputSource(2)
    }
}
