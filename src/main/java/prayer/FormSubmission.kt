package prayer

/**
 * What the member typed in the prayer request form.
 */
data class FormSubmission(
    val fullName: String?,
    val email: String?,
    val groupPeople: String?,
    val request: String?
)
