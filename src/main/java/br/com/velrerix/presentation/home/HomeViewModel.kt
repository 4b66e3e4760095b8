package br.com.velrerix.presentation.home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.home.HomeBanner
import app.home.HomeData
import app.home.HomeNews
import app.util.AppPreferences
import br.com.velrerix.domain.usecase.user.UpdateUserUseCase
import br.com.velrerix.models.BasicUserPerson
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.ktx.AppUpdateResult
import com.google.android.play.core.ktx.requestUpdateFlow
import home.HomeUseCase
import homeitem.HomeProItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import state.DonationState

/**
 * The drawer home's view model (HomeStarterViewModel extends it): the stored member,
 * the home's feed (loaded when the screen that observes this is created, again on [reloadHome]):
 * its header, news ([sectionsLiveData]), banners ([shortcutsLiveData]), state ([message]) and
 * unread count; the institutional pages' state (Loading asks the screen to fetch them) and the
 * store's update offer while the screen is started.
 */
open class HomeViewModel(
    private val homeUseCase: HomeUseCase,
    private val updateUserUseCase: UpdateUserUseCase,
    private val appUpdateManager: AppUpdateManager,
    application: Application,
) : AndroidViewModel(application), DefaultLifecycleObserver {

    protected val headerLiveData = MutableLiveData<String?>()
    protected val sectionsLiveData = MutableLiveData<List<HomeProItem>>()
    protected val shortcutsLiveData = MutableLiveData<List<HomeBanner>>()
    protected val contentStateLiveData = MutableLiveData<DonationState<HomeVisibility>>()
    private val totalUnread = MutableLiveData<Int>()
    private val institutionalMenuState = MutableLiveData<DonationState<Unit>>()
    private val appUpdateResult = MutableLiveData<AppUpdateResult>()
    private var homeJob: Job? = null
    private var updateJob: Job? = null

    /** A news item of the feed as the news list shows it. */
    protected val sectionMapper: (HomeNews) -> HomeProItem = { news ->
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

    /** A banner of the feed as the banners view shows it. */
    protected val shortcutMapper: (HomeBanner) -> HomeBanner = { it }

    val header: LiveData<String?> get() = headerLiveData
    val news: LiveData<List<HomeProItem>> get() = sectionsLiveData
    val banners: LiveData<List<HomeBanner>> get() = shortcutsLiveData

    /** Loading, then which parts of the home are shown, or the error's message. */
    val message: LiveData<DonationState<HomeVisibility>> get() = contentStateLiveData

    fun getBasicUserPerson(): BasicUserPerson? = AppPreferences.instance?.user

    fun getTotalUnread(): LiveData<Int> = totalUnread

    fun getInstitutionalMenuState(): LiveData<DonationState<Unit>> = institutionalMenuState

    fun getAppUpdateResult(): LiveData<AppUpdateResult> = appUpdateResult

    override fun onCreate(owner: LifecycleOwner) {
        // A kept view model already holds a state, so a recreated screen reuses the loaded feed;
        // only the first creation (value still null) fetches it.
        if (contentStateLiveData.value == null) reloadHome()
    }

    /** Loads the feed again (the error view's tap); the institutional pages are fetched with it. */
    fun reloadHome() {
        // Cancels a load still running, so an older collect can't overwrite the newer feed or its
        // states.
        homeJob?.cancel()
        contentStateLiveData.value = DonationState.Loading()
        // This Loading asks the screen to fetch the institutional pages; if the feed fails, it is
        // never followed by Success.
        institutionalMenuState.value = DonationState.Loading()
        homeJob = viewModelScope.launch {
            homeUseCase.execute()
                .catch { contentStateLiveData.value = DonationState.Error(message = it.message.orEmpty()) }
                .collect { home ->
                    totalUnread.value = home.notification.totalUnread
                    // The tertiary group's name is null when no member is stored.
                    showHome(HomeData.from(home, getBasicUserPerson()?.tertiaryGroup?.name))
                    // Set at once, while showHome only posts, so observers see this Success before
                    // the feed's header, lists and state.
                    institutionalMenuState.value = DonationState.Success(Unit)
                }
        }
    }

    /** Puts the loaded feed on show. */
    open fun showHome(home: HomeData) {
        // postValue lets an override call this off the main thread; the values arrive on a later
        // main-thread pass.
        headerLiveData.postValue(home.header.title)
        sectionsLiveData.postValue(home.sections.map(sectionMapper))
        shortcutsLiveData.postValue(home.shortcuts.map(shortcutMapper))
        contentStateLiveData.postValue(DonationState.Success(toContent(home)))
    }

    /** Which parts of the home the feed fills. */
    protected fun toContent(home: HomeData) = HomeVisibility(
        showHighlight = home.shortcuts.isNotEmpty(),
        showNews = home.sections.isNotEmpty(),
        showSeeMore = home.hasMoreNews,
        showLiveCheck = home.hasLive,
    )

    /** Watches the store's update state while the home is started; a failing store is ignored. */
    override fun onStart(owner: LifecycleOwner) {
        // A second start while the watch runs would add a second collector.
        if (updateJob?.isActive == true) return
        updateJob = viewModelScope.launch {
            // An error ends the flow quietly; the last result stays in appUpdateResult.
            appUpdateManager.requestUpdateFlow()
                .catch { }
                .collect { appUpdateResult.value = it }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        updateJob?.cancel()
        // Cleared so the next onStart launches a new watch.
        updateJob = null
    }

    /** Installs the downloaded update (the app restarts). */
    fun onCompleteUpdatePressed(downloaded: AppUpdateResult.Downloaded) {
        // completeUpdate suspends, hence the launch.
        viewModelScope.launch { downloaded.completeUpdate() }
    }
}
