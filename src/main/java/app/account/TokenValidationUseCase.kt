/*
 * Passes the token to the repository's observeUser and returns that call's result unchanged.
 */
package app.account

import app.data.remote.UserRemote

class TokenValidationUseCase(
    private val repository: UserRemote
) {
    fun validateToken(token: String) = repository.observeUser(token)
}
