package usecase

import app.data.remote.AddressSource
import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.base.PagedList
import model.CountryOption

/**
 * One page of the countries a member can choose for an address outside Brazil.
 */
class ListCountriesUseCase(private val repository: AddressSource) {
    /**
     * page and pageSize reach the repository unchanged, and this adds no paging rules of its own.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun execute(page: Int, pageSize: Int): Result<PagedList<CountryOption>> =
        repository.getCountryList(page, pageSize) as Result<PagedList<CountryOption>>
}
