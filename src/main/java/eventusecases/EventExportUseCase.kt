package eventusecases

import app.data.remote.FetchSource
import br.com.velrerix.common.model.Result
import entity.EventTicketBuyerInfoEntity
import kotlin.coroutines.cancellation.CancellationException

/**
 * Loads the buyer's answers to a ticket's info fields (what the buyer filled in for that ticket),
 * by the ticket's id. A failure comes back as Result.Error with its message.
 */
class EventExportUseCase(private val repository: FetchSource) {

    @Suppress("UNCHECKED_CAST")
    suspend fun execute(ticketId: Int): Result<List<EventTicketBuyerInfoEntity>> =
        try {
            // A value that is not a Result must be a List. Anything else throws on the cast, and
            // the catch below turns that into a GENERIC error.
            when (val response = repository.fetchByIdNow(ticketId)) {
                is Result<*> -> response as Result<List<EventTicketBuyerInfoEntity>>
                else -> Result.Success(response as List<EventTicketBuyerInfoEntity>)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops.
            throw e
        } catch (e: Exception) {
            Result.Error(Result.Error.Type.GENERIC, message = e.message)
        }
}
