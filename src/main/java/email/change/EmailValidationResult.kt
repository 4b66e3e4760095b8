package email.change

/**
 * errorMessageRes is null whenever isValid is true.
 */
class EmailValidationResult(
    val isValid: Boolean,
    val errorMessageRes: Int? = null
)
