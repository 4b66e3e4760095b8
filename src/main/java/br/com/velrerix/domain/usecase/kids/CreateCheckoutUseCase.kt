/*
 * Sends the checkout sources to the kids source as given and returns its flow, with the request
 * running on Dispatchers.IO.
 */
package br.com.velrerix.domain.usecase.kids

import app.data.remote.KidsRemote
import kidscheckout.CheckRequestSource
import kidscheckout.CheckoutResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * Checks the given kids out of their classrooms.
 */
class CreateCheckoutUseCase(private val repository: KidsRemote) {
    /**
     * Any thread a collector is on works, since flowOn moves only the upstream request. The cast
     * to CheckoutResult is not checked per item.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(sources: List<CheckRequestSource>): Flow<CheckoutResult> =
        (repository.checkOut(sources) as Flow<CheckoutResult>).flowOn(Dispatchers.IO)
}
