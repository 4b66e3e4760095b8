package app.model

/**
 * One reason offered for deleting the account; hasUserInput tells it takes a typed text.
 */
data class DeleteAccountReason(
    val group: String?,
    val hasUserInput: Boolean?,
    val id: Int,
    val reason: String?,
    val resourceUri: String?
)
