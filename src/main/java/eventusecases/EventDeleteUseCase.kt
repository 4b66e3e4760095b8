package eventusecases

import app.data.remote.EventRemote
import br.com.velrerix.common.model.Result
import kotlin.coroutines.cancellation.CancellationException

/**
 * Cancels one of the member's event transactions (by its registration id). A failure comes back as
 * Result.Error with its message.
 */
class EventDeleteUseCase(private val repository: EventRemote) {

    suspend fun execute(registrationId: Int): Result<Any?> =
        try {
            // A Result from the repository passes through as it is; any other answer, null
            // included, is wrapped in Result.Success.
            when (val response = repository.postCancelEventTransaction(registrationId)) {
                is Result<*> -> response
                else -> Result.Success(response)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.Error(Result.Error.Type.GENERIC, message = e.message)
        }
}
