/*
 * Wraps the remote location data source as an AddressSource. Each call maps the server's answer to
 * a domain model inside safeApiCall, and safeApiCall's result is what is returned.
 */
package br.com.velrerix.data.repository

import app.data.remote.AddressSource
import app.mapper.PagedListMapper
import br.com.velrerix.common.model.Result
import br.com.velrerix.data.data_sources.location.LocationRemoteDataSourceImpl
import br.com.velrerix.data.network.model.address.CountryResponse
import br.com.velrerix.data.network.model.address.RegionResponse
import br.com.velrerix.data.network.util.safeApiCall
import location.AddressMapper
import model.CountryOption
import model.Region

/**
 * Addresses on the server, each call answering a Result: the address of a CEP, and a page of the
 * countries or of the states.
 */
class LocationRepositoryImpl(
    private val dataSource: LocationRemoteDataSourceImpl,
    private val countriesMapper: PagedListMapper<CountryResponse, CountryOption>,
    private val addressMapper: AddressMapper,
    private val statesMapper: PagedListMapper<RegionResponse, Region>,
) : AddressSource {

    override suspend fun fetchAddress(cep: String): Any? = safeApiCall {
        // Only digits reach the server, so a CEP typed as "01310-100" is sent as "01310100".
        Result.Success(addressMapper.map(dataSource.getAddressByCep(cep.filter { it.isDigit() })))
    }

    override suspend fun getCountryList(page: Int, pageSize: Int): Any? = safeApiCall {
        // page and pageSize go to the data source unchanged, with no check on their range here.
        Result.Success(countriesMapper.map(dataSource.getCountries(page, pageSize)))
    }

    override suspend fun getStateList(page: Int, pageSize: Int): Any? = safeApiCall {
        // Same shape as the country list, but uses the states mapper.
        Result.Success(statesMapper.map(dataSource.getStates(page, pageSize)))
    }
}
