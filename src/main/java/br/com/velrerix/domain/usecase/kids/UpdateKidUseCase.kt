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
 * Saves the changes to an existing kid; the flow gives the kid as the server stored it. A kid
 * whose name is not a full name is not sent: the flow fails with UpdateKidException.
 */
class UpdateKidUseCase(
    private val repository: KidsRemote,
    private val validateName: ValidateName = ValidateName(),
) {
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(kid: Kid): Flow<Kid> = flow {
        // A null full name is validated as empty text, so it never reaches the server unchecked.
        val nameResult = validateName.validate(kid.fullName.orEmpty(), true)
        // This throws inside the flow, so the collector sees UpdateKidException and no update is
        // sent.
        if (!nameResult.isValid) throw UpdateKidException(nameResult)
        // Runs only after validation passes; upstream work, validation included, is on IO.
        emitAll(repository.updateKid(kid) as Flow<Kid>)
    }.flowOn(Dispatchers.IO)
}
