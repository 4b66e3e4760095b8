package email.change

/**
 * errorMessageRes is null whenever valid is true.
 */
class EmailValidationResult(
    val isValid: Boolean,
    val errorMessageRes: Int? = null
)
