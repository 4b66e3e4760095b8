package br.com.velrerix.data.network.service

import br.com.velrerix.data.network.model.base.PagedListResponse
import br.com.velrerix.data.network.model.news.NewsCategoryListResponse
import br.com.velrerix.data.network.model.news.NewsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The church's news: a page of a category's news (all without one), the categories, and the
 * count of a read news item.
 */
interface NewsService {

    /**
     * A null category or search is left out of the query by Retrofit, so null asks for every
     * category with no text filter.
     */
    @GET("/api/v1/news/")
    suspend fun getNews(
        @Query("limit") limit: Int,
        @Query("offset") offset: Long,
        @Query("category") category: Long?,
        @Query("search") search: String?,
    ): Response<PagedListResponse<NewsResponse>>

    @GET("/api/v1/news_category/")
    suspend fun getNewsCategories(): Response<NewsCategoryListResponse>

    /**
     * Records one reading of the item; the answer is the news item itself.
     */
    @POST("/api/v1/news/{id}/view/")
    suspend fun viewNews(@Path("id") id: Int): Response<NewsResponse>
}
