/*
 * Loads one download by its id, exposes the loading, success or error state of a fetch, a count
 * and a share as LiveData, and wraps a successful fetch in a DownloadDetailModel for the screen.
 * Fetching starts as soon as the view model is built and runs again on retry. Each built model
 * gets the view model as its listener, and the view model forwards the one callback to whichever
 * screen was last set. This lets a recreated screen reuse the same models.
 */
package br.com.velrerix.presentation.download.pages.download_detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import br.com.velrerix.presentation.common.RetryClickListener

import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.download.Download
import br.com.velrerix.domain.model.share.ShareSection
import br.com.velrerix.presentation.model.Status

import br.com.velrerix.domain.usecase.download.CountDownloadFlowUseCase
import br.com.velrerix.domain.usecase.download.ViewDownloadFlowUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import br.com.velrerix.presentation.model.Resource

import br.com.velrerix.domain.model.share.BatchSave

import shareusecase.ShareUseCase

class DownloadDetailViewModel(
    val downloadId: Int,
    private var downloadDetailModelListener: DownloadDetailModelListener,
    private val viewDownloadFlowUseCase: ViewDownloadFlowUseCase,
    private val countDownloadFlowUseCase: CountDownloadFlowUseCase,
    private val shareUseCase: ShareUseCase,
) : ViewModel(), RetryClickListener, DownloadDetailModelListener {

    /**
     * Each state has a private mutable holder that only this class writes and a read-only view for
     * observers; the count and share pairs repeat this.
     */
    private val mutableFetchStatus = MutableLiveData<Resource<Download>>()
    val fetchStatus: LiveData<Resource<Download>> = mutableFetchStatus

    private val mutableCountStatus = MutableLiveData<Resource<Download>>()
    val countStatus: LiveData<Resource<Download>> = mutableCountStatus

    /**
     * Is null while loading or after an error, so observers get a model only once a fetch has
     * succeeded.
     */
    val downloadModel: LiveData<DownloadDetailModel?> =
        fetchStatus.map {
            if (it.status == Status.SUCCESS)
                // Passes the view model rather than the screen, so a model built before
                // setListener still reaches the newest screen.
                DownloadDetailModel(it.data as Download, this)
            else
                null
        }

    private val mutableShareStatus = MutableLiveData<Resource<Download>>()
    val shareStatus: LiveData<Resource<Download>> = mutableShareStatus

    private val shareSection = ShareSection.DOWNLOAD

    init {
        // Starts loading at construction, so observers of fetchStatus get the loading state
        // without calling anything.
        fetchData()
    }

    /** The screen now showing this view model; a recreated screen takes over from the destroyed one. */
    fun setListener(listener: DownloadDetailModelListener) {
        downloadDetailModelListener = listener
    }

    /**
     * Delegates to the listener held at call time, not the one held when the model was built.
     */
    override fun canStartDownload(download: Download) = downloadDetailModelListener.canStartDownload(download)

    fun share() {
        // Set synchronously on the calling thread before the background work starts, so loading is
        // shown at once.
        mutableShareStatus.value = Resource.loading()

        // Runs on the IO dispatcher, so results must go through postValue rather than setting
        // value. The title is null if no fetched model is present yet.
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = shareUseCase.execute(
                BatchSave(
                    downloadId,
                    null,
                    shareSection.value,
                    null,
                    downloadModel.value?.title
                )
            )) {
                is Result.Success -> mutableShareStatus.postValue(Resource.success(result.data as Download))
                is Result.Error -> mutableShareStatus.postValue(Resource.error(Throwable("")))
            }
        }
    }

    /**
     * Reruns the same fetch, so fetchStatus goes back through loading before success or error.
     */
    override fun onRetryClick() {
        fetchData()
    }

    fun countDownload() {
        viewModelScope.launch {
            countDownloadFlowUseCase(downloadId, true)
                .onStart { mutableCountStatus.value = Resource.loading() }
                .catch { mutableCountStatus.value = Resource.error(it) }
                .collect { mutableCountStatus.value = Resource.success(it) }
        }
    }

    fun fetchData() {
        viewModelScope.launch {
            // The flow's operators run on the main dispatcher of viewModelScope, so each state is
            // set directly. A thrown error stops collection and leaves error as the last state.
            viewDownloadFlowUseCase.execute(downloadId)
                .onStart { mutableFetchStatus.value = Resource.loading() }
                .catch { mutableFetchStatus.value = Resource.error(it) }
                .collect { mutableFetchStatus.value = Resource.success(it) }
        }
    }
}
