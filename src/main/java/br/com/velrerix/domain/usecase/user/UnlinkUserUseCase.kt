package br.com.velrerix.domain.usecase.user

import app.data.remote.UserRemote
import app.util.AppPreferences
import kotlinx.coroutines.flow.flow

/**
 * Unlinks the signed-in person from their church profile. The stored user's id is read when the
 * flow is collected; with no stored user the flow fails.
 */
class UnlinkUserUseCase(private val repository: UserRemote) {

    operator fun invoke() = flow {
        // With no stored user or id, requireNotNull fails the flow with IllegalArgumentException.
        val userId = requireNotNull(AppPreferences.getInstance().getUser()?.id) { "No user stored" }

        // The stored Long id is narrowed with toInt for the repository.
        emit(repository.unlinkUser(userId.toInt()))
    }
}
