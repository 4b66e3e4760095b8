package br.com.velrerix.domain.usecase.kids

import app.data.remote.KidsRemote
import br.com.velrerix.domain.model.kids.Kid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * Saves the changes to an existing kid; the flow gives the kid as the server stored it.
 */
class UpdateKidUseCase(private val repository: KidsRemote) {
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(kid: Kid): Flow<Kid> = (repository.updateKid(kid) as Flow<Kid>).flowOn(Dispatchers.IO)
}
