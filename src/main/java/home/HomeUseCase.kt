package home

import app.home.Home
import br.com.velrerix.data.network.service.HomeService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Loads the home's feed from the server, once per collection; a failed call fails the flow.
 */
class HomeUseCase(
    private val service: HomeService,
) {
    /**
     * The call runs again on each collection, and its exception reaches the collector.
     */
    fun execute(): Flow<Home> = flow { emit(service.getHome()) }
}
