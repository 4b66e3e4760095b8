package br.com.velrerix.domain.usecase.download

import app.data.remote.FilterQuerySource
import br.com.velrerix.domain.model.base.PagedList
import br.com.velrerix.domain.model.download.Download
import kotlinx.coroutines.flow.Flow

/**
 * One page of downloads matching a text, categories and a folder path (each optional); the
 * arguments go to the source's observeSearch as they come.
 */
class ListDownloadsFlowUseCase(
    private val remote: FilterQuerySource,
) {
    /**
     * folderId is a String here, unlike the Long in DownloadHomeFlowUseCase. A null argument
     * leaves that filter out.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(
        limit: Int,
        page: Int,
        subStr: String?,
        categoryIds: List<Int>?,
        folderId: String?,
    ): Flow<PagedList<Download>> =
        remote.observeSearch(limit, page, subStr, categoryIds, folderId) as Flow<PagedList<Download>>
}
