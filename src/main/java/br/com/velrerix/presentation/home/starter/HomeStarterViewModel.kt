/*
 * Supplies the starter home screen with LiveData for the share status, the drawer menu, the home
 * menu and the featured items, on top of the state that HomeViewModel already holds. Construction
 * starts collecting both menu flows, and showHome fills the inherited header, section, shortcut
 * and content LiveData along with this class's featured items. share marks the status as loading,
 * then runs the use case on the IO dispatcher and maps its Result into a Resource.
 */
package br.com.velrerix.presentation.home.starter

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.home.menu.Menu
import br.com.velrerix.domain.model.share.ShareSection
import br.com.velrerix.domain.usecase.home.menu.GetMenuUseCase
import br.com.velrerix.domain.usecase.user.UpdateUserUseCase
import br.com.velrerix.presentation.home.HomeViewModel
import br.com.velrerix.presentation.home.pro.HomeMenuItem
import com.google.android.play.core.appupdate.AppUpdateManager
import app.home.HomeData
import home.HomeUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import br.com.velrerix.domain.model.share.BatchSave
import shareusecase.ShareUseCase
import state.DonationState
import br.com.velrerix.presentation.model.Resource

class HomeStarterViewModel(
    homeUseCase: HomeUseCase,
    val shareUseCase: ShareUseCase,
    val getMenuHomeUseCase: GetMenuUseCase,
    val getMenuDrawerUseCase: GetMenuUseCase,
    updateUserUseCase: UpdateUserUseCase,
    appUpdateManager: AppUpdateManager,
    application: Application
) : HomeViewModel(homeUseCase, updateUserUseCase, appUpdateManager, application) {

    /**
     * Each share call sets this to loading, then to success or error. A Result that is neither
     * Success nor Error posts nothing further, so the status stays at loading.
     */
    private val shareStateLiveData: MutableLiveData<Resource<Any?>> = MutableLiveData()
    val shareResult: LiveData<Resource<Any?>>
        get() {
            return shareStateLiveData
        }

    /**
     * Unlike the home menu, the drawer menu is wrapped in DonationState, so observers can tell
     * loading and failure apart from data.
     */
    private val drawerMenuLiveData: MutableLiveData<DonationState<Menu>> = MutableLiveData()
    val drawerMenu: LiveData<DonationState<Menu>>
        get() {
            return drawerMenuLiveData
        }

    private val homeMenuLiveData: MutableLiveData<Menu> = MutableLiveData()
    val homeMenu: LiveData<Menu>
        get() {
            return homeMenuLiveData
        }

    /**
     * Holds null when home.radios is null, and an empty list when no radio has a url.
     */
    private val featuredItemsLiveData: MutableLiveData<List<HomeMenuItem>?> = MutableLiveData()
    val featuredItems: LiveData<List<HomeMenuItem>?>
        get() {
            return featuredItemsLiveData
        }

    private val appShare = ShareSection.APP

    private val donationShare = ShareSection.DONATION

    /**
     * Both loads launch their own coroutine in viewModelScope, so neither blocks construction and
     * both stop when the ViewModel is cleared.
     */
    init {
        loadHomeMenu()
        loadDrawerMenu()
    }

    /**
     * postValue is used throughout, so this can be called off the main thread. For example, three
     * radios with one null url become two HomeMenuItem entries.
     */
    override fun showHome(home: HomeData) {
        headerLiveData.postValue(home.header.title)
        sectionsLiveData.postValue(home.sections.map(sectionMapper))
        shortcutsLiveData.postValue(home.shortcuts.map(shortcutMapper))
        contentStateLiveData.postValue(DonationState.Success(toContent(home)))
        featuredItemsLiveData.postValue(home.radios?.filter { it.url != null }?.map { HomeMenuItem(it) })
    }

    fun share(section: ShareSection) {
        // Posted before the coroutine launches, so observers see loading ahead of any result.
        shareStateLiveData.postValue(Resource.loading())

        viewModelScope.launch(Dispatchers.IO) {
            val result = shareUseCase.execute(BatchSave(1, null, section.value, null, null))
            if (result is Result.Success) {
                shareStateLiveData.postValue(Resource.success(result.data))
            } else if (result is Result.Error) {
                shareStateLiveData.postValue(Resource.error(Throwable("")))
            }
        }
    }

    /**
     * Each call starts its own collection. onStart posts Loading before the first emission, every
     * emitted Menu becomes Success, and an upstream exception posts Error and ends that
     * collection.
     */
    fun loadDrawerMenu() {
        viewModelScope.launch() {
            val menu = getMenuDrawerUseCase()
            menu.flowOn(Dispatchers.Main)
                .onStart {
                    drawerMenuLiveData.postValue(DonationState.Loading())
                }
                .catch {
                    drawerMenuLiveData.postValue(DonationState.Error())
                }
                .collect {
                    drawerMenuLiveData.postValue(DonationState.Success(it))
                }
        }
    }

    fun loadHomeMenu() {
        viewModelScope.launch() {
            val menu = getMenuHomeUseCase()
            // Exceptions from this flow are caught here so they stay out of viewModelScope; the
            // home menu has no loading or error state.
            menu.flowOn(Dispatchers.Main)
                .catch { }
                .collect {
                    // Every emission replaces the previous menu.
                    homeMenuLiveData.postValue(it)
                }
        }
    }

    fun refreshDrawerMenu() {
        // Starts a fresh collection through loadDrawerMenu, with the Loading, Success and Error
        // sequence that it posts.
        loadDrawerMenu()
    }

    fun shareDonation() {
        share(donationShare)
    }
}
