package checkin

/**
 * One kid to check in: code holds the classroom's resource URI, childId the kid's resource URI.
 */
data class CheckInSource(
    val code: String,
    val childId: String,
)
