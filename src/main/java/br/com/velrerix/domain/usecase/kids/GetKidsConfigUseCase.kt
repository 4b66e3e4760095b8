/*
 * Returns the kids source's config flow as KidsConfig values, with the request running on
 * Dispatchers.IO rather than on the collector's thread.
 */
package br.com.velrerix.domain.usecase.kids

import app.data.remote.KidsRemote
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import model.KidsConfig

/**
 * Loads the church's kids' ministry settings.
 */
class GetKidsConfigUseCase(private val repository: KidsRemote) {
    @Suppress("UNCHECKED_CAST")
    fun execute(): Flow<KidsConfig> = (repository.getConfig() as Flow<KidsConfig>).flowOn(Dispatchers.IO)
}
