package br.com.velrerix.domain.usecase.kids

import app.data.remote.KidsRemote
import br.com.velrerix.domain.model.base.PagedList
import br.com.velrerix.domain.model.kids.KidCheckout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * Loads one page of the kids checked in on the given day (yyyy-MM-dd), who can be checked out.
 */
class GetKidsCheckoutListUseCase(private val repository: KidsRemote) {
    /**
     * limit and offset go straight through: with limit 20 the third page starts at offset 40. Runs
     * on Dispatchers.IO.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(limit: Int, offset: Int, date: String): Flow<PagedList<KidCheckout>> =
        (repository.getCheckouts(limit, offset, date) as Flow<PagedList<KidCheckout>>).flowOn(Dispatchers.IO)
}
