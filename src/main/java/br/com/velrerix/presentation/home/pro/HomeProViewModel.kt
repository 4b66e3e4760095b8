package br.com.velrerix.presentation.home.pro

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.AppPreferences
import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.share.BatchSave
import br.com.velrerix.domain.model.share.ShareSection
import br.com.velrerix.models.BasicUserPerson
import br.com.velrerix.presentation.model.Resource
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.ktx.AppUpdateResult
import com.google.android.play.core.ktx.requestUpdateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import shareusecase.ShareUseCase

/**
 * The home's view model, shared by [HomeProActivity] and its tabs: the stored member, the app
 * update offered by the store (watched while the home is started, the activity adds this as a
 * lifecycle observer) and the donation share the Pix received dialog asks for.
 */
class HomeProViewModel(
    private val shareUseCase: ShareUseCase,
    private val appUpdateManager: AppUpdateManager,
) : ViewModel(), DefaultLifecycleObserver {

    private val appUpdateResult = MutableLiveData<AppUpdateResult>()
    private val shareResponse = MutableLiveData<Resource<Any?>>()
    private var updateJob: Job? = null

    /** The member stored at sign-in, or null when none is stored. */
    fun getUser(): BasicUserPerson? = AppPreferences.instance?.user

    /** The store's update state: Available asks the screen to start the flexible update, Downloaded to confirm it. */
    fun getAppUpdateResult(): LiveData<AppUpdateResult> = appUpdateResult

    /** The result of the last share request (the shared content on success). */
    fun getShareResponse(): LiveData<Resource<Any?>> = shareResponse

    /** Watches the store's update state while the home is started; a failing store is ignored. */
    override fun onStart(owner: LifecycleOwner) {
        if (updateJob?.isActive == true) return
        updateJob = viewModelScope.launch {
            appUpdateManager.requestUpdateFlow()
                .catch { }
                .collect { appUpdateResult.value = it }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        updateJob?.cancel()
        updateJob = null
    }

    /** Installs the downloaded update (the app restarts). */
    fun completeUpdate(result: AppUpdateResult.Downloaded) {
        viewModelScope.launch {
            result.completeUpdate()
        }
    }

    /** The share button of a deep link's Pix received dialog: shares the donation. */
    fun onDeepLinkClicked() {
        shareDonation()
    }

    private fun shareDonation() {
        shareResponse.value = Resource.loading()

        viewModelScope.launch {
            // Only the section is filled in for an app-level share.
            when (val result = shareUseCase.execute(BatchSave(1, null, ShareSection.DONATION.value, null, null))) {
                is Result.Success -> shareResponse.value = Resource.success(result.data)
                else -> shareResponse.value = Resource.error(Throwable(""))
            }
        }
    }
}
