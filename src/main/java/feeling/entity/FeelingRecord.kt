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
) {
    /** The feeling type's name (FeelingTypePresentation.fromName reads it). */
    val type: String? get() = feelingType

    /** The same name under the home's name. */
    val typeName: String? get() = feelingType
}
