/*
 * Backs the profile menu screen by loading the profile menu, the stored user and a
 * profile-progress state into LiveData, and by sending navigation requests and photo-upload
 * results to the view. The init block loads the menu and computes progress, which also fills the
 * user LiveData. updateUserPhoto depends on that user LiveData, and clearProgress restores the
 * completion state that updateProgress stores.
 */
package br.com.velrerix.presentation.profile.menu

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.AppPreferences
import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.home.menu.Menu
import br.com.velrerix.domain.usecase.home.menu.GetMenuProfileUseCase
import br.com.velrerix.domain.usecase.profile.ProfileProgressUseCase
import br.com.velrerix.domain.usecase.user.UpdateUserPhotoUseCase
import br.com.velrerix.models.BasicUserPerson
import br.com.velrerix.presentation.profile.ProfileNavigationOptions
import br.com.velrerix.presentation.profile.ProfileNavigationResult
import br.com.velrerix.vndvivendonovodeus.R
import kotlinx.coroutines.launch
import br.com.velrerix.presentation.model.Resource
import menu.action.FeaturedMenu

internal class ProfileMenuViewModel(
    application: Application,
    private val getMenuProfileUseCase: GetMenuProfileUseCase,
    private val updateUserPhotoUseCase: UpdateUserPhotoUseCase,
    private val updateBasicUserWithMemberUseCase: ProfileProgressUseCase,
) : AndroidViewModel(application) {
    /**
     * Holds the progress bar state, with error left null when no pending fields block completion;
     * equality is written by hand over all three fields.
     */
    class ProgressUiState(
        val error: ProgressError? = null,
        val message: String = "",
        val value: Float = 0f,
    ) {
        sealed class ProgressError {
            object Pending : ProgressError()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProgressUiState) return false

            if (error != other.error) return false
            if (message != other.message) return false
            // Uses compareTo rather than != so that NaN equals NaN and 0f differs from -0f, which
            // matches Float.hashCode used in hashCode below.
            if (value.compareTo(other.value) != 0) return false

            return true
        }

        override fun hashCode(): Int {
            // For a null error, Kotlin's nullable hashCode extension returns 0, so the default
            // state hashes without failing.
            var result = error.hashCode()
            result = 31 * result + message.hashCode()
            result = 31 * result + value.hashCode()
            return result
        }

        override fun toString(): String =
            "ProgressUiState(error=$error, message=$message, value=$value)"
    }

    private val mutableMenu = MutableLiveData<Menu>()
    val menu: LiveData<Menu> = mutableMenu

    private val mutableUser = MutableLiveData<BasicUserPerson?>()
    val user: LiveData<BasicUserPerson?> = mutableUser

    private val mutableProgress = MutableLiveData<ProgressUiState>(ProgressUiState())
    val progress: LiveData<ProgressUiState> = mutableProgress
    /**
     * Not exposed; it keeps the last completion state so clearProgress can bring it back after the
     * pending state was shown.
     */
    private val mutableCompletion = MutableLiveData<ProgressUiState>(ProgressUiState())

    private val mutableNavigation = MutableLiveData<ProfileNavigationResult>()
    val navigation: LiveData<ProfileNavigationResult> = mutableNavigation
    private val mutablePhotoResult = MutableLiveData<Resource<Any>>()
    val photoResult: LiveData<Resource<Any>> = mutablePhotoResult

    init {
        loadMenu()
        updateProgress()
    }

    /**
     * The clicked item is carried as the payload of an EXECUTE_MENU_ACTION navigation result for
     * the observer to run.
     */
    fun onMenuItemClicked(menuItem: FeaturedMenu) {
        mutableNavigation.postValue(
            ProfileNavigationResult(
                ProfileNavigationOptions.EXECUTE_MENU_ACTION,
                menuItem
            )
        )
    }

    // Shows the completion state again in place of the current progress state
    fun clearProgress() {
        // Until updateProgress runs this holds the default state, but init calls updateProgress
        // first; setValue requires the main thread.
        mutableProgress.setValue(mutableCompletion.value)
    }

    fun openPhotoPicker() {
        mutableNavigation.postValue(ProfileNavigationResult(ProfileNavigationOptions.PHOTO_PICKER, null))
    }

    fun openEditProfile() {
        mutableNavigation.postValue(ProfileNavigationResult(ProfileNavigationOptions.EDIT_PROFILE, null))
    }

    fun updateUserPhoto(photoPath: String) {
        // Reads the preferences user now so that its photo can be changed after a successful
        // upload.
        val user = AppPreferences.instance.user

        // The id comes from the user LiveData filled by updateProgress, so a missing user or id
        // posts an error and no upload starts.
        val userId = this.user.value?.id?.toInt()

        if (userId == null) {
            mutablePhotoResult.postValue(Resource.error(Throwable("Invalid user")))
            return
        }

        mutablePhotoResult.postValue(Resource.loading())

        viewModelScope.launch {
            when (val resultUser = updateUserPhotoUseCase(userId, photoPath)) {
                is Result.Success -> {
                    mutablePhotoResult.setValue(Resource.success(resultUser))
                    // Changes only the cached preferences object, and only on success.
                    user?.photo = photoPath
                }
                is Result.Error -> mutablePhotoResult.setValue(
                    Resource.error(
                        Throwable(
                            resultUser.message
                        )
                    )
                )
            }
        }
    }

    fun loadMenu() {
        viewModelScope.launch {
            // Runs in viewModelScope, so a cleared ViewModel cancels the load before the menu is
            // published.
            val menuProfile = getMenuProfileUseCase()
            mutableMenu.setValue(menuProfile)
        }
    }

    /**
     * Refreshes the profile first, then reads the stored user again to build both states from the
     * same progress fraction.
     */
    fun updateProgress() {
        updateBasicUserWithMemberUseCase.refreshProfile()
        val userPerson = AppPreferences.instance.user
        val pendingProcess = ProgressUiState(
            ProgressUiState.ProgressError.Pending,
            getApplication<Application>().resources.getString(R.string.profile_home_user_profile_pending),
            userPerson?.progress ?: 1f
        )
        // A progress of 0.75 gives "75" in the message and 0.75 as value; a null progress gives
        // the text "null" but a value of 1f.
        val completionProcess = ProgressUiState(
            message = getApplication<Application>().resources.getString(
                R.string.profile_home_user_profile_completion,
                userPerson?.progress?.times(100)?.toInt().toString()
            ),
            value = userPerson?.progress ?: 1f
        )
        mutableCompletion.setValue(completionProcess)
        // A null user or an empty refused-fields list counts as complete; any refused field shows
        // the pending state with the same value.
        if (userPerson?.pendencies?.refused_fields.isNullOrEmpty()) {
            mutableProgress.setValue(completionProcess)
        } else {
            mutableProgress.setValue(pendingProcess)
        }
        // The user is published last, after both progress states are set.
        mutableUser.setValue(userPerson)
    }
}
