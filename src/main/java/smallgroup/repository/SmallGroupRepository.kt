package smallgroup.repository

import br.com.velrerix.domain.model.base.PagedList
import br.com.velrerix.domain.model.smallgroup.SmallGroup
import br.com.velrerix.domain.model.smallgroup.SmallGroupContentOf
import kotlinx.coroutines.flow.Flow

/**
 * Where the small groups that hold a kind of content come from, page by page.
 */
interface SmallGroupRepository {
    /**
     * Emits pages of small groups; page picks which page, and size picks how many groups it holds.
     */
    fun observeContent(page: Int, size: Int, contentOf: SmallGroupContentOf): Flow<PagedList<SmallGroup>>
}
