package kidscheckout

/**
 * One kid to check out: the classroom's resource URI and the kid's resource URI.
 */
data class CheckRequestSource(
    val classroomUri: String,
    val childUri: String,
)
