package eventusecases

import app.data.remote.EventRemote

/**
 * Built by its Koin definition (EventDetailUseCaseDefinition) over the event repository; no screen calls
 * it, so it holds only its source.
 */
class EventDetailUseCase(private val repository: EventRemote)
