package feeling.entity

/**
 * A feeling already recorded on the server, with its display texts.
 */
data class FeelingRecord(
    val id: Int?,
    val datetime: String?,
    val feelingType: String?,
    val feelingTypeDisplay: String?,
    val feelingGroup: String?,
    val feelingGroupDisplay: String?,
    val resourceUri: String?
)
