package search

import app.mapper.Mapper
import br.com.velrerix.domain.model.search.SearchQuery
import data.entity.ChildEntity
import java.util.Calendar

/**
 * Turns a search into the history row that records it, stamped with the current time.
 */
class SearchHistoryMapper : Mapper<SearchQuery, ChildEntity> {
    /**
     * The type is stored by its enum name; renaming a SearchType constant makes older rows fail to
     * read back.
     */
    override fun map(input: SearchQuery) = ChildEntity(
        query = input.text,
        type = input.type.name,
        lastUseTime = Calendar.getInstance()
    )
}
