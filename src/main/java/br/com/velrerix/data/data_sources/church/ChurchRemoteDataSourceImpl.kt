package br.com.velrerix.data.data_sources.church

import br.com.velrerix.data.network.model.base.PagedListResponse
import br.com.velrerix.data.network.model.church.TertiaryGroupResponse
import br.com.velrerix.data.network.service.ChurchService

/**
 * The churches on ChurchService; the app's bundle id is sent only when one is given.
 */
class ChurchRemoteDataSourceImpl(private val service: ChurchService) : ChurchRemoteDataSource {

    override suspend fun fetchPage(limit: Int, offset: Int, bundleId: String): PagedListResponse<TertiaryGroupResponse> {
        // linkedMapOf keeps insertion order. For example, limit 20 and offset 40 give limit=20,
        // then offset=40.
        val query = linkedMapOf("limit" to limit.toString(), "offset" to offset.toString())
        // An empty id leaves the key out altogether rather than sending it blank.
        if (bundleId.isNotEmpty()) query["bundle_id"] = bundleId
        return service.getChurches(query)
    }
}
