/*
 * Creates the location repository for Koin from a remote source over LocationService plus mappers
 * for countries, states and addresses. Countries and states come back paged, so their item mappers
 * are wrapped in ListMapper inside PagedListMapper, with MetaMapper for page metadata. The address
 * mapper is used bare.
 */
package br.com.velrerix.data.di

import br.com.velrerix.data.data_sources.location.LocationRemoteDataSourceImpl
import br.com.velrerix.data.network.service.LocationService
import br.com.velrerix.data.repository.LocationRepositoryImpl
import location.AddressMapper
import location.CountryResponseMapper
import location.StateResponseMapper
import mapper.ListMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.mapper.MetaMapper
import app.mapper.PagedListMapper
import app.data.remote.AddressSource

internal object LocationRepositoryDefinition : (Scope, ParametersHolder) -> AddressSource {
    override fun invoke(scope: Scope, params: ParametersHolder): AddressSource {
        // Each PagedListMapper gets its own MetaMapper and ListMapper instances, and the two paged
        // mappers share nothing.
        return LocationRepositoryImpl(
            dataSource = LocationRemoteDataSourceImpl(
                locationService = scope.get<LocationService>(),
            ),
            countriesMapper = PagedListMapper(
                metaMapper = MetaMapper(),
                listMapper = ListMapper(
                    valueMapper = CountryResponseMapper(),
                ),
            ),
            addressMapper = AddressMapper(),
            statesMapper = PagedListMapper(
                metaMapper = MetaMapper(),
                listMapper = ListMapper(
                    valueMapper = StateResponseMapper(),
                ),
            ),
        )
    }
}
