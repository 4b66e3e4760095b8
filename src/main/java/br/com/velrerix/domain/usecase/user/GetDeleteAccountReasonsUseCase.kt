package br.com.velrerix.domain.usecase.user

import app.data.remote.AssetSource
import app.model.DeleteAccountReason
import br.com.velrerix.domain.model.base.PagedList
import kotlinx.coroutines.flow.Flow

/**
 * Loads the reasons offered for deleting the account to the members of the given group.
 */
class GetDeleteAccountReasonsUseCase(private val repository: AssetSource) {
    /**
     * groupId is forwarded unchanged; the cast checks only the Flow, so a wrong element type fails
     * when read.
     */
    @Suppress("UNCHECKED_CAST")
    fun execute(groupId: Int): Flow<PagedList<DeleteAccountReason>> =
        repository.observeDeleteAccountReasons(groupId) as Flow<PagedList<DeleteAccountReason>>
}
