package br.com.velrerix.models.smallgroup

/**
 * A small group shown as a tag on the "my groups" screen, in the list its status names;
 * membershipId is known only for groups the member asked to join.
 */
data class SmallGroupTag @JvmOverloads constructor(
    val id: Long?,
    val name: String?,
    val description: String?,
    val status: Status,
    val resourceUri: String?,
    val membershipId: Long? = null
) {
    /**
     * UNKNOWN is for a status that is neither approved nor pending.
     */
    enum class Status {
        APPROVED,
        PENDING,
        UNKNOWN
    }
}
