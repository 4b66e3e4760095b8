package kidscheckout

/**
 * The server's answer to a check-out: its code.
 */
data class CheckoutResult(
    val code: String?,
)
