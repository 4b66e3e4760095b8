package eventusecases

import app.data.remote.EventRemote
import br.com.velrerix.common.model.Result
import entity.EventDetails
import kotlin.coroutines.cancellation.CancellationException

/**
 * Uploads the file chosen for a ticket info field of an event's purchase (the path the picker
 * gave); answers the stored file, or Result.Error with the server's message.
 */
class EventRegistrationUseCase(private val repository: EventRemote) {

    @Suppress("UNCHECKED_CAST")
    suspend fun execute(path: String, @Suppress("UNUSED_PARAMETER") eventId: Int): Result<Any?> =
        try {
            // Only the picked path is sent, as EventDetails.file; the url and image fields stay
            // null.
            repository.uploadTicketInfoFieldFile(EventDetails(file = path, fileUrl = null, image = null, imageUrl = null)) as Result<Any?>
        } catch (e: CancellationException) {
            // Cancellation is rethrown; any other exception becomes the generic error carrying its
            // message.
            throw e
        } catch (e: Exception) {
            Result.Error(Result.Error.Type.GENERIC, message = e.message)
        }
}
