package br.com.velrerix.data.data_sources.location

import br.com.velrerix.data.network.service.LocationService

/**
 * The address calls of the server; a page is asked by number and size (size 0: all of them).
 */
class LocationRemoteDataSourceImpl(private val locationService: LocationService) {

    suspend fun getAddressByCep(cep: String) = locationService.getAddressByCep(cep)

    /**
     * Pages count from 0. For example, page 2 with size 20 asks for limit 20 from offset 40.
     */
    suspend fun getCountries(page: Int, pageSize: Int) = locationService.getCountries(pageSize, page * pageSize)

    suspend fun getStates(page: Int, pageSize: Int) = locationService.getStates(pageSize, page * pageSize)
}
