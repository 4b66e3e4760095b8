package br.com.velrerix.domain.usecase.download

import app.data.remote.FilterQuerySource
import br.com.velrerix.domain.model.download.Download
import kotlinx.coroutines.flow.Flow

/**
 * Counts one more download of a material and gives the material back; the arguments go to the
 * source's countDownload as they come.
 */
class CountDownloadFlowUseCase(
    private val remote: FilterQuerySource,
) {
    /**
     * The cast checks only the Flow; a wrong element type fails later, where collected items are
     * used.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(downloadId: Int, count: Boolean): Flow<Download> =
        remote.countDownload(downloadId, count, null) as Flow<Download>
}
