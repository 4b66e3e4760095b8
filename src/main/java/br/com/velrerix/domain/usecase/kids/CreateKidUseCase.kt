package br.com.velrerix.domain.usecase.kids

import app.data.remote.KidsRemote
import br.com.velrerix.domain.model.kids.Kid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import validation.ValidateName

/**
 * Registers a new kid; the flow gives the kid as the server stored it. A kid whose name is not a
 * full name is not sent: the flow fails with CreateKidException.
 */
class CreateKidUseCase(
    private val repository: KidsRemote,
    private val validateName: ValidateName = ValidateName(),
) {
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(kid: Kid): Flow<Kid> = flow {
        // A null fullName is validated as empty text rather than skipped.
        val nameResult = validateName.validate(kid.fullName.orEmpty(), true)
        if (!nameResult.isValid) throw CreateKidException(nameResult)
        // Validation runs inside the flow, on IO and on each collection, before the request; a
        // failure means createKid is never called.
        emitAll(repository.createKid(kid) as Flow<Kid>)
    }.flowOn(Dispatchers.IO)
}
