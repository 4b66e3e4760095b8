package checkin

/**
 * The server's answer to a check-in: its code and whether the check-in was made automatically.
 */
data class CheckInResult(
    val code: String?,
    val automaticCheckIn: Boolean?,
)
