package br.com.velrerix.domain.usecase.download

import app.data.remote.FilterQuerySource
import br.com.velrerix.domain.model.download.Download
import kotlinx.coroutines.flow.Flow

/**
 * One download (a material) by its id; the id goes to the source's observeDownload.
 */
class ViewDownloadFlowUseCase(
    private val remote: FilterQuerySource,
) {
    /**
     * The cast checks only the Flow; a wrong element type shows up at collection.
     */
    @Suppress("UNCHECKED_CAST")
    fun execute(downloadId: Int): Flow<Download> =
        remote.observeDownload(downloadId) as Flow<Download>
}
