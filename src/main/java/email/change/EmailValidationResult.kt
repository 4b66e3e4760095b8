package email.change

/**
 * errorMessageRes is null whenever valid is true.
 */
class EmailValidationResult(
    val valid: Boolean,
    val errorMessageRes: Int? = null
)
