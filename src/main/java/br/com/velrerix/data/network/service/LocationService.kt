/*
 * Each call returns the converted body directly, so a non-2xx answer surfaces as a thrown
 * HttpException rather than a result.
 */
package br.com.velrerix.data.network.service

import br.com.velrerix.data.network.model.address.AddressResponse
import br.com.velrerix.data.network.model.address.CountryResponse
import br.com.velrerix.data.network.model.address.RegionResponse
import br.com.velrerix.data.network.model.base.PagedListResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Addresses: the address of a CEP, and the countries and states, paged (a limit of 0: all).
 */
interface LocationService {

    /**
     * The CEP is placed into the path segment as given.
     */
    @GET("/api/v1/address/cep/{cep}/")
    suspend fun getAddressByCep(@Path("cep") cep: String): AddressResponse

    /**
     * Paged with limit and offset, the same as getStates.
     */
    @GET("/api/v1/country/")
    suspend fun getCountries(@Query("limit") limit: Int, @Query("offset") offset: Int): PagedListResponse<CountryResponse>

    @GET("/api/v1/state/")
    suspend fun getStates(@Query("limit") limit: Int, @Query("offset") offset: Int): PagedListResponse<RegionResponse>
}
