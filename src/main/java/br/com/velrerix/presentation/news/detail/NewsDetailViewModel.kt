/*
 * Holds one news item for the detail screen and runs its share action. showNews publishes the item
 * and starts the view-tracking flow. share later reads that item back from newsData to build the
 * BatchSave, so it depends on showNews having run first. Share progress goes out through
 * shareStateData: first loading, then either success with the use case data or error.
 */
package br.com.velrerix.presentation.news.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.share.ShareSection
import br.com.velrerix.domain.usecase.news.ViewNewsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import br.com.velrerix.presentation.model.Resource
import br.com.velrerix.domain.model.share.BatchSave
import shareusecase.ShareUseCase

class NewsDetailViewModel(
    private val shareUseCase: ShareUseCase,
    private val viewNewsUseCase: ViewNewsUseCase,
) : ViewModel() {

    private val newsLiveData = MutableLiveData<NewsDetailModel>()

    private val shareStateLiveData = MutableLiveData<Resource<*>>()

    val newsData: LiveData<NewsDetailModel> = newsLiveData

    val shareStateData: LiveData<Resource<*>> = shareStateLiveData

    private val shareSection = ShareSection.NEWS

    fun showNews(news: NewsDetailModel) {
        newsLiveData.postValue(news)
        loadNewsDetail(news.id)
    }

    fun share() {
        // Loading is posted before the coroutine starts, so observers see it while the IO work is
        // still pending.
        shareStateLiveData.postValue(Resource.loading<Any?>())
        viewModelScope.launch(Dispatchers.IO) {
            // Fields are taken from the latest value in newsData. Before any news is shown,
            // contentId and pageUrl are null. The second argument and contentTitle are always
            // null.
            val batchSave = BatchSave(
                contentId = newsData.value?.id,
                null,
                section = shareSection.value,
                contentTitle = null,
                pageUrl = newsData.value?.link
            )
            when (val result = shareUseCase.execute(batchSave)) {
                is Result.Success -> shareStateLiveData.postValue(Resource.success(result.data))
                is Result.Error -> shareStateLiveData.postValue(Resource.error<Any?>(Throwable("")))
            }
        }
    }

    private fun loadNewsDetail(newsId: Int) {
        viewModelScope
            .launch {
                // The flow is collected only so that it runs. Emitted values are ignored, and the
                // empty catch stops an upstream error from failing the coroutine.
                viewNewsUseCase.execute(newsId)
                    .catch { }
                    .collect { }
            }
    }
}
