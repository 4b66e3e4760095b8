package br.com.velrerix.domain.usecase.user

import app.data.remote.AssetSource
import app.model.AssetQuery
import kotlinx.coroutines.flow.Flow

/**
 * Sends the member's request to delete the account with the reason picked and the suggestion;
 * the flow emits the server's answer once the request is accepted.
 */
class DeleteAccountUseCase(private val repository: AssetSource) {
    /**
     * The element type is left as star, so collectors receive untyped values and must cast
     * themselves.
     */
    fun execute(query: AssetQuery): Flow<*> = repository.deleteAccount(query)
}
