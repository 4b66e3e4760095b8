package br.com.velrerix.data.network.model.kids

/** A notice of the kids ministry. */
data class KidsNotificationResponse(
    val id: Int?,
    val title: String?,
    val content: String?,
    val date: String?,
    val authorizationType: String?,
    val priority: String?,
)
