package br.com.velrerix.data.network.model.church

/**
 * A church (tertiary group) as the server sends it.
 */
data class TertiaryGroupResponse(
    val id: Long?,
    val name: String?,
    val code: String?,
    val resource_uri: String?
)
