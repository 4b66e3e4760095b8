package br.com.velrerix.data.network.service

import br.com.velrerix.data.network.model.base.PagedListResponse
import br.com.velrerix.data.network.model.download.DownloadCategoryResponse
import br.com.velrerix.data.network.model.download.DownloadPageResponse
import br.com.velrerix.data.network.model.download.DownloadResponse
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The church's downloads library: a folder's page (no folder: the home) with its sub-folders, the
 * search over the downloads, one download, its download counter and the categories. A null
 * filter is not sent; category ids go joined by commas.
 */
interface DownloadService {

    /**
     * A null folderId leaves folder out of the query, which gives the home. categoryIds is written
     * as, for example, "3,7".
     */
    @GET("/api/v1/download/home/")
    suspend fun getFolder(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("folder") folderId: Long?,
        @Query("category__in") categoryIds: String?,
    ): DownloadPageResponse

    /**
     * Narrows by folder path rather than by folder id as getFolder does. Each null filter is
     * dropped.
     */
    @GET("/api/v1/download/")
    suspend fun searchDownloads(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("search") search: String?,
        @Query("category__in") categoryIds: String?,
        @Query("folder_path") folderPath: String?,
    ): PagedListResponse<DownloadResponse>

    @GET("/api/v1/download/{id}/")
    suspend fun getDownload(@Path("id") id: Int): DownloadResponse

    /**
     * POST, not GET: it counts one download and answers with the download.
     */
    @POST("/api/v1/download/{id}/count/")
    suspend fun countDownload(@Path("id") id: Int): DownloadResponse

    /**
     * The categories are paged; limit and offset are always sent.
     */
    @GET("/api/v1/download_category/")
    suspend fun getCategories(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
    ): PagedListResponse<DownloadCategoryResponse>
}
