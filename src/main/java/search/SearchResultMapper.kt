package search

import app.mapper.Mapper
import br.com.velrerix.domain.model.search.SearchQuery
import br.com.velrerix.domain.model.search.SearchType
import data.entity.ChildEntity

/**
 * Reads a history row back as the search it records.
 */
class SearchResultMapper : Mapper<ChildEntity, SearchQuery> {
    /**
     * A null type becomes "", and valueOf throws on that just as on any name not in SearchType.
     */
    override fun map(input: ChildEntity) = SearchQuery(
        text = input.query.orEmpty(),
        type = SearchType.valueOf(input.type.orEmpty())
    )
}
