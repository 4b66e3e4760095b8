package journey

/**
 * One step of the member's journey trail (in the church's order) and whether the member took it.
 */
data class JourneyTrail(
    val id: Int,
    val title: String,
    val description: String,
    val position: Int,
    val isCompleted: Boolean
)
