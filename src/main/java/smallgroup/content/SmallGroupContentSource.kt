/*
 * Forwards content paging requests to SmallGroupRepository.observeContent, passing offset, limit
 * and contentOf unchanged.
 */
package smallgroup.content

import br.com.velrerix.domain.model.smallgroup.SmallGroupContentOf
import smallgroup.repository.SmallGroupRepository

class SmallGroupContentSource(
    private val repository: SmallGroupRepository
) {
    fun observeContent(offset: Int, limit: Int, contentOf: SmallGroupContentOf) =
        repository.observeContent(offset, limit, contentOf)
}
