package eventusecases

import app.data.remote.EventRemote
import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.base.PagedList
import entity.EventTransaction
import kotlin.coroutines.cancellation.CancellationException

/**
 * Loads one page of the member's event transactions (ticket purchases). The page asked of the
 * server is the offset's page, counted from 0 (offset 20 with limit 10 is page 2). A failure comes
 * back as Result.Error with its message.
 */
class EventReportUseCase(private val repository: EventRemote) {

    @Suppress("UNCHECKED_CAST")
    suspend fun execute(limit: Int, offset: Int): Result<PagedList<EventTransaction>> {
        // Integer division: offset 25 with limit 10 asks for page 2. A limit of 0 or less asks for
        // page 0 instead of dividing by zero.
        val page = if (limit > 0) offset / limit else 0
        return try {
            when (val response = repository.getEventTransactionList(page, limit)) {
                is Result<*> -> response as Result<PagedList<EventTransaction>>
                else -> Result.Success(response as PagedList<EventTransaction>)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the caller stops.
            throw e
        } catch (e: Exception) {
            Result.Error(Result.Error.Type.GENERIC, message = e.message)
        }
    }
}
