package br.com.velrerix.domain.usecase.event

import app.data.remote.EventRemote
import br.com.velrerix.common.model.Result
import events.CategoryEntity
import kotlinx.coroutines.CancellationException

/**
 * The event categories the event list can be filtered by (the list's category chips), as the
 * filter model reads them: the id, its title as the name. A failure comes back as Result.Error.
 */
class ListEventCategoryUseCase(private val repository: EventRemote) {

    suspend fun execute(): Result<List<CategoryEntity>> = try {
        // Items of any other type are dropped by filterIsInstance. A null id becomes 0, and the
        // title fills both name fields.
        when (val response = repository.getCategoryList()) {
            is Result.Success<*> -> Result.Success(
                (response.data as List<*>).filterIsInstance<entity.CategoryEntity>()
                    .map { CategoryEntity(it.id ?: 0, it.title, it.title) }
            )
            is Result.Error -> response
            else -> Result.Error(Result.Error.Type.GENERIC, message = null)
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the caller's coroutine still stops. Any other exception
        // becomes a GENERIC error with its message.
        throw e
    } catch (e: Exception) {
        Result.Error(Result.Error.Type.GENERIC, message = e.message)
    }
}
