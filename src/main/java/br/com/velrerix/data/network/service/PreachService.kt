/*
 * Declares Retrofit endpoints for the preaching library whose suspend methods return the decoded
 * body instead of a Response. Because of that, a non-success status is thrown as an HttpException,
 * which callers must catch. List endpoints page by limit and offset and wrap their results in
 * PagedListResponse. The play and progress posts send a JSON body and answer the preach.
 */
package br.com.velrerix.data.network.service

import br.com.velrerix.data.network.model.base.PagedListResponse
import br.com.velrerix.data.network.model.preach.PreachAudioTokenResponse
import br.com.velrerix.data.network.model.preach.PreachCategoryResponse
import br.com.velrerix.data.network.model.preach.PreachFilterResponse
import br.com.velrerix.data.network.model.preach.PreachMediaProgressResponse
import br.com.velrerix.data.network.model.preach.PreachPlayRequest
import br.com.velrerix.data.network.model.preach.PreachResponse
import br.com.velrerix.data.network.model.preach.PreachSeriesResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The preaching library: preaches (highlighted, of a series, related), series (by group, category,
 * order, text and filters), categories, the search filters, the audio token and what the member
 * played and how far. A null filter is not sent; ids go joined by commas.
 */
interface PreachService {

    /**
     * offset counts items, not pages: limit 20 with offset 40 asks for the third page.
     */
    @GET("/api/v1/preach/")
    suspend fun getPreaches(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("preach_series") seriesId: Int?,
        @Query("order_by") orderBy: String?,
        @Query("is_highlighted") highlighted: Boolean?,
    ): PagedListResponse<PreachResponse>

    @GET("/api/v1/preach/{id}/")
    suspend fun getPreach(@Path("id") id: Int): PreachResponse

    /**
     * The path id is the series whose related preaches are listed. categoryId narrows them and is
     * left out when null.
     */
    @GET("/api/v1/preach_series/{id}/related/")
    suspend fun getRelatedPreaches(
        @Path("id") seriesId: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("category") categoryId: Int?,
    ): PagedListResponse<PreachResponse>

    /**
     * smallGroupIds and categoryIds each travel as one string. Each entry of filters becomes one
     * more query parameter, named by its key and sent next to the named ones.
     */
    @GET("/api/v1/preach_series/")
    suspend fun getSeries(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("small_group__in") smallGroupIds: String?,
        @Query("order_by") orderBy: String?,
        @Query("sort") sort: String?,
        @Query("title") title: String?,
        @Query("active") active: Boolean?,
        @Query("search") search: String?,
        @Query("category__in") categoryIds: String?,
        @QueryMap filters: Map<String, String>,
    ): PagedListResponse<PreachSeriesResponse>

    /**
     * Fetches a single series by its id, with no paging.
     */
    @GET("/api/v1/preach_series/{id}/")
    suspend fun getSeriesById(@Path("id") id: Int): PreachSeriesResponse

    @GET("/api/v1/preach_category/")
    suspend fun getCategories(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
    ): PagedListResponse<PreachCategoryResponse>

    @GET("/api/v1/preach_filter/")
    suspend fun getFilters(): PagedListResponse<PreachFilterResponse>

    /**
     * Takes no arguments and answers the token as a body object.
     */
    @GET("/api/v1/preach/audio_token/")
    suspend fun getAudioToken(): PreachAudioTokenResponse

    /**
     * The request body says what was played. The answer is a preach.
     */
    @POST("/api/v1/preach/play/")
    suspend fun play(@Body request: PreachPlayRequest): PreachResponse

    /**
     * The body carries the progress to store for the preach named in the path. The answer is that
     * preach.
     */
    @POST("/api/v1/preach/{id}/progress/")
    suspend fun saveProgress(@Path("id") id: Int, @Body progress: PreachMediaProgressResponse): PreachResponse
}
