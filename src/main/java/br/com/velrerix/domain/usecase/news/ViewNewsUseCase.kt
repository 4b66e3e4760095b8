package br.com.velrerix.domain.usecase.news

import app.data.remote.NewsSource
import kotlinx.coroutines.flow.Flow

/**
 * Counts a reading of a news item at the server; the flow emits its new view count.
 */
class ViewNewsUseCase(private val source: NewsSource) {
    /**
     * No flowOn here; any thread switch is left to the source or collector.
     */
    @Suppress("UNCHECKED_CAST")
    fun execute(newsId: Int): Flow<Int> = source.viewNews(newsId) as Flow<Int>
}
