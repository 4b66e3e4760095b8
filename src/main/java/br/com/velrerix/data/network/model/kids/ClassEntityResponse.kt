package br.com.velrerix.data.network.model.kids

/** The kids class a classroom belongs to. */
data class ClassEntityResponse(
    val id: Int?,
    val description: String?,
    val publishedFor: String?,
    val resourceUri: String?,
)
