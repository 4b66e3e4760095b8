package eventusecases

import app.data.remote.EventRemote

/**
 * Built by its Koin definition (EventCheckInUseCaseDefinition) over the event repository; no screen calls
 * it, so it holds only its source.
 */
class EventCheckInUseCase(private val repository: EventRemote)
