package feeling.entity

/**
 * Whether the member may register a feeling now, and the last one sent.
 */
data class LatestFeeling(
    val canAnswerNow: Boolean?,
    val lastFeelingSentResponse: FeelingRecord?
)
