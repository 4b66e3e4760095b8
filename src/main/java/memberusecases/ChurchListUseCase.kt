package memberusecases

import app.data.remote.PagedQuerySource

/**
 * Built by its Koin definition (ChurchListUseCaseDefinition) over the churches' source; no screen calls it,
 * so it holds only its source.
 */
class ChurchListUseCase(private val repository: PagedQuerySource)
