/*
 * Backs the profile screen by publishing menu, user, progress, navigation, live-status, feeling
 * and share outcomes as LiveData or StateFlow for the UI to observe. Construction loads the menu
 * and computes progress at once. updateProgress reads the stored user from AppPreferences and
 * publishes two progress states, keeping one aside so clearProgress can restore it. Navigation
 * methods only post a result naming the destination and leave the actual navigation to observers.
 * Menu and feeling loads collect a flow in viewModelScope and map start, failure and items onto
 * DonationState, while share writes its outcome into menu.
 */
package br.com.velrerix.presentation.profile

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.home.menu.Menu
import br.com.velrerix.domain.model.share.ShareSection
import br.com.velrerix.domain.usecase.home.menu.GetMenuMoreUseCase
import br.com.velrerix.domain.usecase.live.HasLiveActiveUseCase
import br.com.velrerix.domain.usecase.profile.ProfileProgressUseCase
import br.com.velrerix.models.BasicUserPerson
import br.com.velrerix.vndvivendonovodeus.R
import app.util.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import state.DonationState
import br.com.velrerix.presentation.model.Resource
import menu.action.FeaturedMenu
import br.com.velrerix.domain.model.share.BatchSave
import shareusecase.ShareUseCase
import usecase.GetLastFeelingUseCase

class ProfileViewModel(
    application: Application,
    private val getMenuMoreUseCase: GetMenuMoreUseCase,
    private val updateBasicUserWithMemberUseCase: ProfileProgressUseCase,
    private val hasLiveActiveUseCase: HasLiveActiveUseCase,
    private val shareUseCase: ShareUseCase,
    private val getFeelingUseCase: GetLastFeelingUseCase
) : AndroidViewModel(application) {

    /**
     * Written only by loadMenu: Loading on start, then Success per emitted item or a message-less
     * Error.
     */
    private val _menuState = MutableLiveData<DonationState<Menu>>()
    val menuState: LiveData<DonationState<Menu>> = _menuState
    /**
     * Receives the share outcome as a Resource from share, not menu items.
     */
    private val menuSource = MutableLiveData<Any>()
    val menu: LiveData<Any> = menuSource

    private val userSource = MutableLiveData<BasicUserPerson?>()
    val user: LiveData<BasicUserPerson?> = userSource

    /**
     * Starts at the defaults (value 0f, empty message, no error), but init's updateProgress
     * replaces it immediately.
     */
    private val progressSource = MutableLiveData(ProgressUiState())
    val progress: LiveData<ProgressUiState> = progressSource

    /**
     * Private copy of the completion state, kept so clearProgress can put it back after progress
     * showed the pending state.
     */
    private val completionSource = MutableLiveData(ProgressUiState())

    private val navigationSource = MutableLiveData<ProfileNavigationResult>()
    val navigation: LiveData<ProfileNavigationResult> = navigationSource

    private val shareSource = MutableLiveData<Resource<Any>>()
    val shareResult: LiveData<Resource<Any>> = shareSource

    // The photo upload's request state; this view model starts no upload, so it stays unset.
    val userResponse: LiveData<Resource<Any>> = MutableLiveData()

    private val feelingStateSource = MutableStateFlow<DonationState<Any>>(DonationState.Empty())
    val feelingState: StateFlow<DonationState<Any>> = feelingStateSource

    /**
     * Read from AppPreferences on every access, so it reflects whatever user is stored at that
     * moment.
     */
    val currentUser: BasicUserPerson?
        get() = AppPreferences.getInstance().user

    private val shareSection = ShareSection.APP

    /**
     * The block runs when the LiveData first becomes active; any non-Success result emits nothing,
     * leaving observers without a value.
     */
    private val _isLiveActive = liveData {
        val result = hasLiveActiveUseCase()

        if (result is Result.Success) {
            emit(result.data)
        }
    }
    val isLiveActive = _isLiveActive

    /**
     * Runs after the property initializers above, so every source already exists when these calls
     * write to them.
     */
    init {
        loadMenu()
        updateProgress()
    }

    /**
     * Reads currentUser right after asking the use case to refresh, then derives both progress
     * states from that one snapshot.
     */
    fun updateProgress() {
        updateBasicUserWithMemberUseCase.refreshProfile()

        val user = currentUser
        val applicationResources = getApplication<Application>().resources

        // With no stored user the value falls back to 1f.
        val pendingProgress = ProgressUiState(
            value = user?.progress ?: 1f,
            error = ProgressUiState.ProgressError.ProgressErrorNone,
            message = applicationResources.getString(R.string.profile_home_user_profile_pending)
        )
        // Progress is a fraction: 0.75 becomes 75.0, then 75, then the string "75" passed into the
        // message; with no user the chain is null and its toString gives "null".
        val completionProgress = ProgressUiState(
            value = user?.progress ?: 1f,
            message = applicationResources.getString(
                R.string.profile_home_user_profile_completion,
                user?.progress?.times(100)?.toInt().toString()
            )
        )

        // The condition is null when the user, pendencies or list is missing, and null != false
        // picks completion; only a non-empty refused_fields list picks pending.
        completionSource.value = completionProgress
        // Refused fields show the pending message instead of the completion percentage
        progressSource.value =
            if (user?.pendencies?.refused_fields?.isNullOrEmpty() != false) completionProgress else pendingProgress
        // Null if no user is stored in AppPreferences; this runs only after the two progress
        // values have already been published.
        userSource.value = user
    }

    fun openEditProfile() {
        // postValue can be called from any thread; if several posts happen before the main thread
        // delivers, observers see only the last.
        navigationSource.postValue(
            ProfileNavigationResult(
                options = ProfileNavigationOptions.EDIT_PROFILE,
                value = null
            )
        )
    }

    fun openPhotoPicker() {
        navigationSource.postValue(
            ProfileNavigationResult(
                options = ProfileNavigationOptions.PHOTO_PICKER,
                value = null
            )
        )
    }

    /**
     * Hands the chosen menu item to the observer, which performs its action.
     */
    fun executeMenuItem(menuItem: FeaturedMenu) {
        navigationSource.postValue(
            ProfileNavigationResult(
                options = ProfileNavigationOptions.EXECUTE_MENU_ACTION,
                value = menuItem
            )
        )
    }

    /**
     * Each call starts a new collector without cancelling an earlier one; errors become Error with
     * the exception message or an empty string.
     */
    fun loadLatestFeeling() {
        viewModelScope.launch {
            (getFeelingUseCase.getLastFeeling() as kotlinx.coroutines.flow.Flow<Any>)
                .onStart { feelingStateSource.emit(DonationState.Loading()) }
                .catch { feelingStateSource.emit(DonationState.Error(it.message.orEmpty())) }
                .collect { feelingStateSource.emit(DonationState.Success(it)) }
        }
    }

    fun loadMenu() {
        viewModelScope.launch {
            // flowOn only moves the upstream use-case flow to IO; onStart, catch and collect stay
            // on viewModelScope's main dispatcher, so assigning value directly is allowed.
            getMenuMoreUseCase()
                .flowOn(Dispatchers.IO)
                .onStart { _menuState.value = DonationState.Loading() }
                .catch { _menuState.value = DonationState.Error() }
                .collect { _menuState.value = DonationState.Success(it) }
        }
    }

    fun reloadMenu() {
        loadMenu()
    }

    fun reloadLatestFeeling() {
        loadLatestFeeling()
    }

    // Restores the completion state computed in updateProgress
    fun clearProgress() {
        // Before any updateProgress this would restore the default ProgressUiState.
        progressSource.value = completionSource.value
    }

    fun share() {
        viewModelScope.launch {
            // Sends a fixed request for the APP share section.
            val shareParam = BatchSave(
                1,
                null,
                shareSection.value,
                null,
                null
            )
            val result = shareUseCase.execute(shareParam)

            // A result that is neither Success nor Error leaves menu unchanged.
            if (result is Result.Success) {
                menuSource.value = Resource.success(result.data)
            } else if (result is Result.Error) {
                menuSource.value = Resource.error<Any>(Throwable(""))
            }
        }
    }

    /**
     * error stays null for the completion state and is ProgressErrorNone for the pending one.
     */
    data class ProgressUiState(
        val error: ProgressError? = null,
        val message: String = "",
        val value: Float = 0f
    ) {
        sealed class ProgressError {
            object ProgressErrorNone : ProgressError()
        }
    }

}
