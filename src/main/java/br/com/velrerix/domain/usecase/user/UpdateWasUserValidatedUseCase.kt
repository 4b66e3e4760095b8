package br.com.velrerix.domain.usecase.user

import app.data.remote.UserRemote
import kotlinx.coroutines.flow.flow

/**
 * Sends whether the member confirmed their profile data; the repository's answer is emitted
 * unchanged.
 */
class UpdateWasUserValidatedUseCase(private val repository: UserRemote) {

    operator fun invoke(memberId: Int, validated: Boolean) = flow {
        // Sent once per collection; false is sent just like true.
        emit(repository.setActive(memberId, validated))
    }
}
