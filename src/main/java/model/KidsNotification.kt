package model

/**
 * A notice of the kids' ministry, with its fields as the server sends them.
 */
data class KidsNotification(
    val id: Int?,
    val title: String?,
    val content: String?,
    val date: String?,
    val authorizationType: String?,
    val priority: String?,
)
