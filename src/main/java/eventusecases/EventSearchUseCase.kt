package eventusecases

import app.data.remote.EventRemote

/**
 * Built by its Koin definition (EventSearchUseCaseDefinition) over the event repository; no screen calls
 * it, so it holds only its source.
 */
class EventSearchUseCase(private val repository: EventRemote)
