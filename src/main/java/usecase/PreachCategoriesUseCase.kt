package usecase

import app.data.remote.MemberRemote
import br.com.velrerix.domain.model.base.PagedList
import br.com.velrerix.domain.model.preach.PreachCategory
import kotlinx.coroutines.flow.Flow

/**
 * Lists the preaching categories; the arguments are handed to the repository's observeCategories as
 * they come (the preach home asks with 0, 0, false, false).
 */
class PreachCategoriesUseCase(
    private val repository: MemberRemote,
) {
    /**
     * Offset comes before limit here, unlike ListPreachesUseCase; swap and active pass through,
     * null included.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(offset: Int, limit: Int, swap: Boolean?, active: Boolean?): Flow<PagedList<PreachCategory>> =
        repository.observeCategories(offset, limit, swap, active) as Flow<PagedList<PreachCategory>>
}
