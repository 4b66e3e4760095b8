/*
 * Passes the check-in input to the kids source unchanged and returns its flow with the upstream
 * moved to Dispatchers.IO.
 */
package br.com.velrerix.domain.usecase.kids

import app.data.remote.KidsRemote
import checkin.CheckInInput
import checkin.CheckInResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * Checks the given kids into their classrooms.
 */
class CreateCheckInUseCase(private val repository: KidsRemote) {
    /**
     * The cast only checks that a Flow came back; each item is read as a CheckInResult only when
     * it is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun execute(input: CheckInInput): Flow<CheckInResult> =
        (repository.checkIn(input) as Flow<CheckInResult>).flowOn(Dispatchers.IO)
}
