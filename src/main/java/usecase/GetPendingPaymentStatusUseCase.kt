package usecase

import app.data.remote.ConfigSource
import kotlinx.coroutines.flow.Flow
import payment.PendingPaymentStatus

/**
 * Reads the member's pending-payment status from the pending-payment repository.
 */
class GetPendingPaymentStatusUseCase(
    private val repository: ConfigSource,
) {
    /**
     * Returns a Flow, so collectors see each status the repository emits rather than a single
     * read.
     */
    @Suppress("UNCHECKED_CAST")
    fun execute(): Flow<PendingPaymentStatus> = repository.observeConfig() as Flow<PendingPaymentStatus>
}
