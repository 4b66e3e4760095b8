package checkin

/**
 * A check-in to send: the code it is made under and one source per kid.
 */
data class CheckInInput(
    val code: String,
    val kids: List<CheckInSource>,
)
