package state

/**
 * The state of a payment screen's step (unlocking a blocked user before paying): nothing asked
 * yet, waiting for the answer, its result, or its error message.
 */
sealed class DonationScreenState<out T> {
    /**
     * Empty and Loading are plain classes, so two instances never compare equal; check them with
     * is.
     */
    class Empty<out T> : DonationScreenState<T>()
    class Loading<out T> : DonationScreenState<T>()
    data class Success<out T>(val data: T) : DonationScreenState<T>()
    data class Error<out T>(val message: String? = null) : DonationScreenState<T>()
}
