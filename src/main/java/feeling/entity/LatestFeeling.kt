package feeling.entity

/**
 * Whether the member may register a feeling now, and the last one sent.
 */
data class LatestFeeling(
    val canAnswerNow: Boolean?,
    val lastFeelingSentResponse: FeelingRecord?
) {
    /** No feeling is registered for now, so the member may send one (the profile's name). */
    val isDoNotFeelingAnyThing: Boolean? get() = canAnswerNow

    /** The same flag under the home's name. */
    val isAvailable: Boolean? get() = canAnswerNow

    /** The last feeling sent. */
    val feeling: FeelingRecord? get() = lastFeelingSentResponse
}
