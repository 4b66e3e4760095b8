package br.com.velrerix.data.network.service

import br.com.velrerix.data.network.model.nomenclature.NomenclatureListResponse
import retrofit2.Response
import retrofit2.http.GET

/**
 * The church's own names for its terms (cells, lives, ...).
 */
interface NomenclatureService {

    /**
     * Unpaged, and wrapped in Response, so an HTTP error status comes back to the caller instead
     * of being thrown.
     */
    @GET("/api/v1/nomenclature/")
    suspend fun getNomenclatures(): Response<NomenclatureListResponse>
}
