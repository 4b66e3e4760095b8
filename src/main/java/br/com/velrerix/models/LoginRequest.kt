package br.com.velrerix.models

/**
 * The e-mail sign-in sent to the server: the account e-mail and its password.
 */
data class LoginRequest(
    val email: String,
    val password: String
)
