/*
 * Holds the preach home screen state: a page status, the category list loaded through the
 * categories use case, and the selected tab index. Loading starts in init, where fetchCategories
 * collects the use case flow into categories, and categoryList derives from categories the page on
 * success or null otherwise. Status changes separately: showError sets it to error, onRetryClick
 * resets it to loading and forwards to onErrorView, and incrementRetry sets it to success after
 * enough calls.
 */
package br.com.velrerix.presentation.preach.pages.preach_home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import br.com.velrerix.domain.model.preach.PreachCategory
import br.com.velrerix.presentation.model.Status
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import br.com.velrerix.presentation.common.RetryClickListener
import br.com.velrerix.domain.model.base.PagedList
import br.com.velrerix.presentation.model.Resource
import usecase.PreachCategoriesUseCase

class PreachHomeViewModel(
    private val onErrorView: ErrorView,
    private val listPreachCategoriesUseCase: PreachCategoriesUseCase,
    application: Application,
) : AndroidViewModel(application), RetryClickListener {
    /**
     * Starts as loading, so the page begins in its loading state before any other call.
     */
    val status = MutableLiveData<Resource<Any>>(Resource.loading())
    private var retryCount = 0
    private val maxRetries = 6
    private var errorShown = false

    private val mutableCategories = MutableLiveData<Resource<PagedList<PreachCategory>>>()
    val categories: LiveData<Resource<PagedList<PreachCategory>>> = mutableCategories

    /**
     * Index 0 selects the first tab.
     */
    val selectedTab = MutableLiveData(0)

    /**
     * Runs before categoryList is assigned. A value set here still reaches categoryList's
     * observers, because map reads the source's current value once it is observed.
     */
    init {
        fetchCategories()
    }

    val categoryList: LiveData<PagedList<PreachCategory>?> = categories.map { resource ->
        when (resource.status) {
            // Only SUCCESS yields the page. Loading and error both map to null.
            Status.SUCCESS -> resource.data as PagedList<PreachCategory>
            else -> null
        }
    }

    fun showError() {
        errorShown = true

        status.value = Resource.error(Throwable(""))
    }

    override fun onRetryClick() {
        status.value = Resource.loading()
        errorShown = false

        onErrorView.onRetryClick()
    }

    fun incrementRetry() {
        retryCount += 1
        // retryCount is never reset. On the sixth call (retryCount = 6) status becomes success
        // with an empty string, and every later call sets it again.
        if (retryCount >= maxRetries) {
            status.value = Resource.success("")
        }
    }

    fun fetchCategories() {
        viewModelScope.launch {
            listPreachCategoriesUseCase(0, 0, false, false)
                .onStart {
                    mutableCategories.value = (Resource.loading())
                }
                .catch {
                    // catch handles only exceptions thrown upstream. After an error the flow ends,
                    // and nothing here fetches again.
                    mutableCategories.value = (Resource.error(it))
                }.collect { result ->
                    mutableCategories.value = Resource.success(result)
                }
        }
    }
}
