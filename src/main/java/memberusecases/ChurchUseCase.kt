package memberusecases

import app.data.remote.PagedQuerySource

/**
 * Built by its Koin definition (ChurchUseCaseDefinition) over the churches' source; no screen calls it,
 * so it holds only its source.
 */
class ChurchUseCase(private val repository: PagedQuerySource)
