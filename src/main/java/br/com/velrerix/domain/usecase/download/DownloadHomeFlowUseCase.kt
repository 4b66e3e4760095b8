package br.com.velrerix.domain.usecase.download

import app.data.remote.FilterQuerySource
import br.com.velrerix.domain.model.download.DownloadPage
import kotlinx.coroutines.flow.Flow

/**
 * One page of a downloads folder (no folder id: the downloads home), optionally filtered by
 * categories; the arguments go to the source's observeFolder as they come.
 */
class DownloadHomeFlowUseCase(
    private val remote: FilterQuerySource,
) {
    /**
     * Null folderId and categoryIds pass through unchanged; the cast checks only the Flow, not its
     * elements.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(limit: Int, page: Int, folderId: Long?, categoryIds: List<Int>?): Flow<DownloadPage> =
        remote.observeFolder(limit, page, folderId, categoryIds) as Flow<DownloadPage>
}
