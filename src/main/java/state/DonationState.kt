package state

/**
 * The state of a screen's request: nothing asked yet, loading, its data, or its error.
 */
sealed class DonationState<out T> {
    /**
     * Like the other cases without data, this is a plain class: compare it with is, not ==.
     */
    class Idle<out T> : DonationState<T>()
    class Empty<out T> : DonationState<T>()
    class Loading<out T> : DonationState<T>()
    class Requesting<out T> : DonationState<T>()
    class Done<out T> : DonationState<T>()
    data class Success<out T>(val data: T) : DonationState<T>()
    /**
     * Every field defaults to null, so an error may carry no message, code or cause.
     */
    data class Error<out T>(
        val message: String? = null,
        val responseCode: Int? = null,
        val throwable: Throwable? = null
    ) : DonationState<T>()
}
