/*
 * Returns the home menu from the cache as a flow that emits one value.
 */
package br.com.velrerix.domain.usecase.home.menu

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.data.remote.MenuCache

/**
 * Carrega o menu da home.
 */
class GetMenuHomeUseCase(private val menuRepository: MenuCache) : GetMenuUseCase {
    /**
     * Nothing is fetched until the flow is collected, and flowOn moves that fetch onto the IO
     * dispatcher.
     */
    override suspend fun invoke() = flow { emit(menuRepository.getHomeMenu()) }.flowOn(Dispatchers.IO)
}
