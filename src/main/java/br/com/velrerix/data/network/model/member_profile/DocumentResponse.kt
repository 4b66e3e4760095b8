package br.com.velrerix.data.network.model.member_profile

/**
 * A document the member sent with the profile.
 */
data class DocumentResponse(
    val created_at: String?,
    val document_type: String?,
    val file: String?,
    val id: Long?,
    val member: String?,
    val name: String?,
    val resource_uri: String?,
    val updated_at: String?
)
