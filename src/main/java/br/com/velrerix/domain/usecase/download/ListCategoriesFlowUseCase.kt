package br.com.velrerix.domain.usecase.download

import app.data.remote.FilterQuerySource
import br.com.velrerix.domain.model.base.PagedList
import br.com.velrerix.domain.model.download.DownloadCategory
import kotlinx.coroutines.flow.Flow

/**
 * The download categories; the arguments go to the source's observeCategories as they come (the
 * download list asks with 0, 0).
 */
class ListCategoriesFlowUseCase(
    private val remote: FilterQuerySource,
) {
    /**
     * Generic arguments are erased, so a source emitting something other than a PagedList fails
     * only where items are read.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(limit: Int, page: Int): Flow<PagedList<DownloadCategory>> =
        remote.observeCategories(limit, page) as Flow<PagedList<DownloadCategory>>
}
