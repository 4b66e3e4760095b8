package br.com.velrerix.presentation.home.pro

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.home.Home
import app.home.HomeBanner
import app.home.HomeRadio
import app.util.AppPreferences
import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.preach.Preach
import br.com.velrerix.domain.model.share.BatchSave
import br.com.velrerix.domain.model.share.ShareSection
import br.com.velrerix.models.BasicUserPerson
import br.com.velrerix.presentation.home.HomeVisibility
import br.com.velrerix.presentation.model.Resource
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.ktx.AppUpdateResult
import com.google.android.play.core.ktx.requestUpdateFlow
import home.HomeUseCase
import homeitem.HomeProItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import shareusecase.ShareUseCase
import state.DonationState

/**
 * The home's view model, shared by [HomeProActivity] and its tabs: the stored member, the home's
 * feed (its state, banners, last preach, preaches, news, radios and unread count), the app
 * update offered by the store (watched while the home is started, the activity adds this as a
 * lifecycle observer) and the donation share the Pix received dialog asks for.
 */
class HomeProViewModel(
    private val shareUseCase: ShareUseCase,
    private val appUpdateManager: AppUpdateManager,
    private val homeUseCase: HomeUseCase,
) : ViewModel(), DefaultLifecycleObserver {

    private val appUpdateResult = MutableLiveData<AppUpdateResult>()
    private val shareResponse = MutableLiveData<Resource<Any?>>()
    /**
     * Both jobs are cancelled before being replaced, so only one load and one update watch run at
     * a time.
     */
    private var updateJob: Job? = null

    private val homeState = MutableLiveData<DonationState<HomeVisibility>>()
    private val lastPreach = MutableLiveData<Preach?>()
    private val homeItems = MutableLiveData<List<HomeProItem>>()
    private val banners = MutableLiveData<List<HomeBanner>>()
    private val totalUnread = MutableLiveData<Int>()
    private val preaches = MutableLiveData<List<Preach>>()
    private val radios = MutableLiveData<List<HomeRadio>?>()
    private var homeJob: Job? = null

    /** The member stored at sign-in, or null when none is stored. */
    fun getUser(): BasicUserPerson? = AppPreferences.instance?.user

    /** The store's update state: Available asks the screen to start the flexible update, Downloaded to confirm it. */
    fun getAppUpdateResult(): LiveData<AppUpdateResult> = appUpdateResult

    /** The result of the last share request (the shared content on success). */
    fun getShareResponse(): LiveData<Resource<Any?>> = shareResponse

    /** Loading, then which of the home's sections have content, or the error's message. */
    fun getHomeState(): LiveData<DonationState<HomeVisibility>> = homeState

    fun getLastPreach(): LiveData<Preach?> = lastPreach

    /** The news as the home's adapters list them. */
    fun getHomeItems(): LiveData<List<HomeProItem>> = homeItems

    fun getBanners(): LiveData<List<HomeBanner>> = banners

    /** The member's unread notifications. */
    fun getTotalUnread(): LiveData<Int> = totalUnread

    fun getPreaches(): LiveData<List<Preach>> = preaches

    /** The church's radios; null when the church has none set up. */
    fun getRadios(): LiveData<List<HomeRadio>?> = radios

    /**
     * Loads the home's feed unless it is loaded or loading (the tab asks on each new view);
     * [reload] asks again.
     */
    fun loadHome() {
        // A running load or a successful one is kept. Before any load, or after an error, the feed
        // is loaded, so a new tab view does not reload a loaded home.
        if (homeJob?.isActive == true || homeState.value is DonationState.Success) return
        reload()
    }

    /** Loads the home's feed again (the error and empty views' tap). */
    fun reload() {
        // The older load is cancelled so its emissions cannot overwrite this one.
        homeJob?.cancel()
        homeState.value = DonationState.Loading()
        homeJob = viewModelScope.launch {
            // Every emission replaces all the feed's values. An error ends the flow and leaves the
            // last values as they were.
            homeUseCase.execute()
                .catch { homeState.value = DonationState.Error(message = it.message.orEmpty()) }
                .collect { showHome(it) }
        }
    }

    private fun showHome(home: Home) {
        // collect runs in viewModelScope on the main thread, so setValue updates observers at
        // once.
        totalUnread.value = home.notification.totalUnread
        banners.value = home.banners
        lastPreach.value = home.highlightedPreach
        preaches.value = home.preaches
        homeItems.value = home.news.map { news ->
            HomeProItem(
                id = news.id,
                name = news.title,
                title = news.title,
                description = news.summary,
                imageUrl = news.image,
                websiteLink = news.url,
                smallGroups = news.smallGroups?.mapNotNull { it.name },
            )
        }
        // Null is passed on as is, meaning the church has no radios.
        radios.value = home.radios
        // The state is set last, so its observers find the lists already filled. For example, two
        // banners and no news give showArticle true, and showSmallGroup and showNews false. The
        // live card and button both follow the lives.
        homeState.value = DonationState.Success(
            HomeVisibility(
                showPreach = home.highlightedPreach != null,
                showReading = home.preaches.isNotEmpty(),
                showArticle = home.banners.isNotEmpty(),
                showSmallGroup = home.news.isNotEmpty(),
                showLiveCard = home.lives.isNotEmpty(),
                showLiveButton = home.lives.isNotEmpty(),
                showNews = home.news.isNotEmpty(),
                showSeeMore = home.hasMoreNews,
            )
        )
    }

    /** Watches the store's update state while the home is started; a failing store is ignored. */
    override fun onStart(owner: LifecycleOwner) {
        // A watch that is still active is kept, so repeated starts never run two collectors.
        if (updateJob?.isActive == true) return
        updateJob = viewModelScope.launch {
            // A failing store just ends the flow, and the last result stays.
            appUpdateManager.requestUpdateFlow()
                .catch { }
                .collect { appUpdateResult.value = it }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // Setting the job to null lets the next onStart begin a fresh watch.
        updateJob?.cancel()
        updateJob = null
    }

    /** Installs the downloaded update (the app restarts). */
    fun completeUpdate(result: AppUpdateResult.Downloaded) {
        viewModelScope.launch {
            // completeUpdate suspends, hence the coroutine.
            result.completeUpdate()
        }
    }

    /** The share button of a deep link's Pix received dialog: shares the donation. */
    fun onDeepLinkClicked() {
        shareDonation()
    }

    private fun shareDonation() {
        // Loading is set before the request starts, so the screen sees it at once.
        shareResponse.value = Resource.loading()

        // Any result other than Result.Success becomes an error with an empty message.
        viewModelScope.launch {
            // Only the section is filled in for an app-level share.
            when (val result = shareUseCase.execute(BatchSave(1, null, ShareSection.DONATION.value, null, null))) {
                is Result.Success -> shareResponse.value = Resource.success(result.data)
                else -> shareResponse.value = Resource.error(Throwable(""))
            }
        }
    }
}
