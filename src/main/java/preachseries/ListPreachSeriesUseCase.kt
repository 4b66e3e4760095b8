package preachseries

import br.com.velrerix.data.repository.PreachRepositoryImpl
import br.com.velrerix.domain.model.base.PagedList
import br.com.velrerix.domain.model.preach.PreachSeries
import filter.Filter
import kotlinx.coroutines.flow.Flow

/** A page of preach series: of small groups, in an order, of categories, matching a text and filters. */
class ListPreachSeriesUseCase(private val repository: PreachRepositoryImpl) {
    /**
     * Every argument goes to the repository unchanged and in the same order. A null optional
     * argument is passed as null, and the repository decides what that means.
     */
    fun execute(
        limit: Int,
        offset: Int,
        smallGroupIds: List<Int>?,
        orderBy: String?,
        sort: String?,
        title: String?,
        activeItems: Boolean?,
        searchQuery: String?,
        categoryIds: List<Int>?,
        filters: List<Filter>,
    ): Flow<PagedList<PreachSeries>> =
        repository.observeSeries(limit, offset, smallGroupIds, orderBy, sort, title, activeItems, searchQuery, categoryIds, filters)
}
