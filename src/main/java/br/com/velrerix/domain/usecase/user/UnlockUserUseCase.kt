package br.com.velrerix.domain.usecase.user

import br.com.velrerix.data.network.model.donation.UnlockUserRequest
import br.com.velrerix.data.network.service.DonationService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Unlocks the signed-in member, blocked from paying, with the token of the check they passed: the
 * flow emits once when the server took it and fails with the server's error otherwise.
 */
class UnlockUserUseCase(private val service: DonationService) {

    fun execute(token: String): Flow<Unit> = flow {
        // Unit is emitted only after unlockUser returns; an exception from it fails the flow
        // instead.
        service.unlockUser(UnlockUserRequest(token))
        emit(Unit)
    }
}
