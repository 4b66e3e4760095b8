/*
 * Calls NewsService directly and checks each HTTP status by hand. A non-success is thrown as
 * HttpException, and a successful body is mapped to domain news, categories or a view count.
 */
package br.com.velrerix.data.repository

import app.data.remote.NewsSource
import br.com.velrerix.common.model.Result
import br.com.velrerix.data.network.model.news.NewsResponse
import br.com.velrerix.data.network.service.NewsService
import br.com.velrerix.data.network.util.safeApiCall
import br.com.velrerix.domain.model.news.News
import br.com.velrerix.domain.model.news.NewsCategory
import br.com.velrerix.domain.model.news.NewsList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

/**
 * The news from the server: [getNews] pages through a category's news (0 for all) searched by
 * title, [getNewsCategories] lists the categories, [viewNews] counts a reading (the flow emits
 * the item's new view count).
 */
class NewsRepositoryImpl(
    private val service: NewsService,
) : NewsSource {

    override fun viewNews(id: Int): Flow<Int> = flow {
        val response = service.viewNews(id)
        if (!response.isSuccessful) throw HttpException(response)
        // A success with no body emits 0 views.
        emit(response.body()?.views ?: 0)
    }

    override suspend fun getNews(title: String?, categoryId: Long, offset: Long?): Result<Any?> = safeApiCall {
        // Pages hold PAGE_SIZE items. A category of 0 and a blank title are sent as null, so
        // neither one filters the query.
        val response = service.getNews(PAGE_SIZE, offset ?: 0L, categoryId.takeIf { it != 0L }, title?.takeIf { it.isNotBlank() })
        if (!response.isSuccessful) throw HttpException(response)
        // A success without a body throws here, inside safeApiCall.
        val body = response.body()!!
        val items = body.objects.orEmpty().map { it.toNews() }
        // The next offset is the page's offset plus the items received, for example 20 + 10 = 30.
        // It is null when the server reports no next page or this page came back empty.
        val nextOffset = body.meta.offset + items.size
        Result.Success(NewsList(items, body.meta.totalCount, if (body.meta.next != null && items.isNotEmpty()) nextOffset else null))
    }

    override suspend fun getNewsCategories(): Result<Any?> = safeApiCall {
        val response = service.getNewsCategories()
        if (!response.isSuccessful) throw HttpException(response)
        Result.Success(response.body()?.objects.orEmpty().map { NewsCategory(it.id, it.title.orEmpty()) })
    }

    /**
     * A blank image becomes null, and a missing title or small-groups list becomes empty.
     */
    private fun NewsResponse.toNews() = News(
        id = id,
        title = title.orEmpty(),
        image = image?.takeIf { it.isNotBlank() },
        url = url,
        summary = summary,
        smallGroups = smallGroups.orEmpty(),
    )

    companion object {
        const val PAGE_SIZE = 10
    }
}
