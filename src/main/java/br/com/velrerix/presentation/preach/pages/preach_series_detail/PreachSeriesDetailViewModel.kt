/*
 * Loads one series into response as Resource<Any>, and model derives the screen's data from it
 * only when the load succeeded. Sharing sends the series id with a fixed section name and, once
 * the series is loaded, its title, and reports the outcome separately in shareResponse.
 */
package br.com.velrerix.presentation.preach.pages.preach_series_detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.share.BatchSave
import br.com.velrerix.presentation.model.Resource
import br.com.velrerix.presentation.model.Status
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import preachseries.GetPreachSeriesUseCase
import preachseries.PreachSeries
import shareusecase.ShareUseCase

/**
 * A preach series' detail: loads the series [seriesId] (its [response]; [model] once loaded) and
 * shares it (the share the server stored comes back in [shareResponse]).
 */
class PreachSeriesDetailViewModel(
    val seriesId: Int,
    private val getPreachSeriesUseCase: GetPreachSeriesUseCase,
    private val shareUseCase: ShareUseCase,
) : ViewModel() {

    private val mutableResponse = MutableLiveData<Resource<Any>>()
    val response: LiveData<Resource<Any>> = mutableResponse

    /**
     * Null while loading or after an error; on success the data is cast to PreachSeries.
     */
    val model: LiveData<PreachSeriesDetailModel?> = response.map {
        if (it.status == Status.SUCCESS) PreachSeriesDetailModel(it.data as PreachSeries) else null
    }

    private val mutableShareResponse = MutableLiveData<Resource<Any>>()
    val shareResponse: LiveData<Resource<Any>> = mutableShareResponse

    init {
        load()
    }

    fun load() {
        viewModelScope.launch {
            // Each emission of the flow is wrapped by PreachSeries.of and replaces the previous
            // value.
            getPreachSeriesUseCase(seriesId)
                .onStart { mutableResponse.value = Resource.loading() }
                .catch { mutableResponse.value = Resource.error(it) }
                .collect { mutableResponse.value = Resource.success(PreachSeries.of(it)) }
        }
    }

    fun onShareClicked() {
        // Null before a successful load, and the share then goes out with no title.
        val series = response.value?.data as? PreachSeries
        viewModelScope.launch {
            // Any result that is not Result.Success becomes an error resource.
            when (val result = shareUseCase.execute(BatchSave(seriesId, null, SHARE_SECTION, null, series?.title))) {
                is Result.Success -> mutableShareResponse.value = Resource.success(result.data)
                else -> mutableShareResponse.value = Resource.error(Throwable(""))
            }
        }
    }

    private companion object {
        /**
         * The section name sent with every share from this screen.
         */
        const val SHARE_SECTION = "preach_series"
    }
}
