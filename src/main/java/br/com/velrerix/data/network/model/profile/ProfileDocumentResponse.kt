package br.com.velrerix.data.network.model.profile

/** A member's document as the server stored it. */
data class ProfileDocumentResponse(
    val id: Long?,
    val document_type: String?,
    val name: String?,
    val file: String?,
    val member: String?,
    val resource_uri: String?,
    val created_at: String?,
    val updated_at: String?
)
