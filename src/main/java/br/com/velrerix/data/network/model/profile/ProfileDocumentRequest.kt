package br.com.velrerix.data.network.model.profile

/** A member's document sent to the server: its type and the file. */
data class ProfileDocumentRequest(
    val document_type: String,
    val file: ProfileDocumentFileRequest
)

/** A document's file: its name, type and content (a base64 data URI; null when it cannot be read). */
data class ProfileDocumentFileRequest(
    val name: String,
    val content_type: String,
    val file: String?
)
