package br.com.velrerix.data.data_sources.nomenclature

import br.com.velrerix.data.network.model.nomenclature.NomenclatureListResponse

/**
 * The church's nomenclatures from the server.
 */
interface NomenclatureRemoteDataSource {
    /**
     * The whole list comes in one call, with no paging.
     */
    suspend fun getNomenclatures(): NomenclatureListResponse
}
