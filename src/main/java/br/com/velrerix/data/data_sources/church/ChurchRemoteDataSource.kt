package br.com.velrerix.data.data_sources.church

import br.com.velrerix.data.network.model.base.PagedListResponse
import br.com.velrerix.data.network.model.church.TertiaryGroupResponse

/**
 * The churches (tertiary groups) of the app's church, a page at a time.
 */
interface ChurchRemoteDataSource {
    /**
     * limit items are counted from offset. In the implementation an empty bundleId sends no bundle
     * filter.
     */
    suspend fun fetchPage(limit: Int, offset: Int, bundleId: String): PagedListResponse<TertiaryGroupResponse>
}
