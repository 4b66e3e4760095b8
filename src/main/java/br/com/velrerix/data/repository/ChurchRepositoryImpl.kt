/*
 * Fetches one page of church data from the remote source and maps it with the injected
 * PagedResponseMapper, running both steps inside safeApiCall.
 */
package br.com.velrerix.data.repository

import br.com.velrerix.common.model.Result
import br.com.velrerix.data.data_sources.church.ChurchRemoteDataSource
import br.com.velrerix.data.network.util.safeApiCall
import app.mapper.PagedResponseMapper
import app.data.remote.PagedQuerySource

class ChurchRepositoryImpl(
        private val churchRemoteDataSource: ChurchRemoteDataSource,
        private val tertiaryGroupResponseToTertiaryGroupMapper: PagedResponseMapper<Any, *>
) : PagedQuerySource {

    /**
     * Returns Result.Success holding the mapped page, or Result.Error when fetching or mapping
     * throws. The arguments are passed by name, so their order differs from this signature.
     */
    override suspend fun fetchPage(offset: Int, limit: Int, bundleId: String): Any? {
        return safeApiCall {
            val apiResponse = churchRemoteDataSource.fetchPage(
                    limit = limit,
                    offset = offset,
                    bundleId = bundleId
            )
            Result.Success(tertiaryGroupResponseToTertiaryGroupMapper.map(apiResponse))
        }
    }

}
