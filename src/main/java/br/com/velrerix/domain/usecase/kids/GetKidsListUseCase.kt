/*
 * Passes limit and offset to the kids source's getKids unchanged and returns its paged flow on
 * Dispatchers.IO.
 */
package br.com.velrerix.domain.usecase.kids

import app.data.remote.KidsRemote
import br.com.velrerix.domain.model.base.PagedList
import br.com.velrerix.domain.model.kids.Kid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * Loads one page of the signed-in guardian's kids.
 */
class GetKidsListUseCase(private val repository: KidsRemote) {
    /**
     * The page size and start come from the caller; the cast checks only that a Flow came back,
     * not the PagedList's element type.
     */
    @Suppress("UNCHECKED_CAST")
    fun execute(limit: Int, offset: Int): Flow<PagedList<Kid>> =
        (repository.getKids(limit, offset) as Flow<PagedList<Kid>>).flowOn(Dispatchers.IO)
}
