package groups

import app.data.remote.PagedQuerySource
import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.base.PagedList
import br.com.velrerix.domain.model.church.TertiaryGroup

/**
 * One page of the churches (tertiary groups) a member can choose, with no search text.
 */
class ListTertiaryGroupsUseCase(private val repository: PagedQuerySource) {
    /**
     * The arguments go to fetchPage as offset then limit, the reverse of this method's order.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun execute(limit: Int, offset: Int): Result<PagedList<TertiaryGroup>> =
        repository.fetchPage(offset, limit, "") as Result<PagedList<TertiaryGroup>>
}
