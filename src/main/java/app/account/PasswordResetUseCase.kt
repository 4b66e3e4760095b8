/*
 * Passes the given string straight to the repository's observeByCpf and returns its result.
 */
package app.account

import app.data.remote.UserRemote

class PasswordResetUseCase(
    private val repository: UserRemote
) {
    fun requestPasswordReset(email: String) = repository.observeByCpf(email)
}
