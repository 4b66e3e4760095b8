package profile

/**
 * A document the member sent with the profile; the names follow the server's.
 */
data class Document(
    val created_at: String?,
    val document_type: String?,
    val file: String?,
    val id: Long?,
    val member: String?,
    val name: String?,
    val resource_uri: String?,
    val updated_at: String?
)
