package document

/**
 * A document file the member sends with the profile: its type (RG, CPF, ...) and the file's name.
 */
data class DocumentUpload(
    val documentType: String,
    val fileName: String
)
