package smallgroup

import app.data.remote.SmallGroupContentSource
import br.com.velrerix.domain.model.smallgroup.SmallGroupContentOf
import kotlinx.coroutines.flow.Flow

/**
 * Observes, page by page, the small groups that hold a kind of content.
 */
class SmallGroupContentSourceUseCase(private val remote: SmallGroupContentSource) {
    /**
     * The emitted items are untyped (Flow<*>); page, limit and contentOf go to the source
     * unchanged.
     */
    fun observeContent(page: Int, limit: Int, contentOf: SmallGroupContentOf): Flow<*> =
        remote.observeContent(page, limit, contentOf)
}
