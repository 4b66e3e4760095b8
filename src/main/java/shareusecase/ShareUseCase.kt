package shareusecase

import app.data.remote.BatchSource
import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.share.BatchSave

/**
 * The cast in execute is unchecked; the result is returned exactly as the source gave it.
 */
class ShareUseCase(
    private val repository: BatchSource
) {
    /**
     * Saves the share and returns the source's result as it stands (the shared content on
     * success).
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun execute(batchSave: BatchSave): Result<Any> =
        repository.saveBatch(batchSave) as Result<Any>
}
