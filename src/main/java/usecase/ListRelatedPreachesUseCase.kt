package usecase

import app.data.remote.MemberRemote
import br.com.velrerix.domain.model.base.PagedList
import br.com.velrerix.domain.model.preach.Preach
import kotlinx.coroutines.flow.Flow

/** A page of the preaches related to a series ([preachId]), narrowed to a category ([params]) when given. */
class ListRelatedPreachesUseCase(private val repository: MemberRemote) {
    /**
     * Arguments pass through unchanged, a null params included; the element type is cast unchecked
     * and checked only on use.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(preachId: Int, limit: Int, offset: Int, params: Int?): Flow<PagedList<Preach>> =
        repository.observeRelatedPreaches(preachId, limit, offset, params) as Flow<PagedList<Preach>>
}
