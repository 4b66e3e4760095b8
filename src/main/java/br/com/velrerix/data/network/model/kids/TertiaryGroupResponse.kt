package br.com.velrerix.data.network.model.kids

/** The church unit a kid is registered in. */
data class TertiaryGroupResponse(
    val id: Int?,
    val name: String?,
    val resourceUri: String?,
)
