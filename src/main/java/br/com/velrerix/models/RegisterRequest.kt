package br.com.velrerix.models

/**
 * The sign-up sent to the server: the new member's full name, e-mail and password and, when the
 * sign-up comes from a Facebook profile that is no member yet, that profile's access token.
 */
data class RegisterRequest(
    val fullName: String,
    val email: String,
    val password: String,
    val facebookToken: String?
)
