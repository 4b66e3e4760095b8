/*
 * Backs an audio player screen for one preach. Player status LiveData drives which of the play,
 * pause and loading controls show. The control methods emit action events on a LiveData for an
 * observer to carry out. A token load publishes Loading, Error or Success into a StateFlow.
 */
package br.com.velrerix.presentation.preach.pages.preach_detail.preach_audio

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import br.com.velrerix.domain.model.preach.Preach
import br.com.velrerix.models.player.MediaPlayerStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import state.DonationState
import usecase.GetUserSoundcloudAccessToken

class PreachDetailAudioViewModel(
    preach: Preach,
    application: Application,
    private val getUserSoundcloudAccessToken: GetUserSoundcloudAccessToken
) : AndroidViewModel(application) {

    val audioState = PreachDetailAudioState(preach)
    private val mutableState = MutableStateFlow<DonationState<String>>(DonationState.Empty())
    val state: StateFlow<DonationState<String>> = mutableState
    /**
     * Starts true, and only startPlaying sets it false; play itself leaves it unchanged.
     */
    var isFirstPlay = true

    /**
     * Each call replaces the value, so an observer that subscribes late sees only the latest
     * event, and LiveData redelivers it to new observers.
     */
    private val mutableAction = MutableLiveData<PreachDetailAudioEvent>()
    val action: LiveData<PreachDetailAudioEvent> = mutableAction

    val status = MutableLiveData<MediaPlayerStatus>(MediaPlayerStatus.FREE)

    /**
     * Play shows for every listed idle, ready or finished status; any other status, such as
     * PLAYING or LOADING, hides it.
     */
    val showPlayButton = status.map {
        when (it) {
            MediaPlayerStatus.PREPARED,
            MediaPlayerStatus.FAIL_PREPARED,
            MediaPlayerStatus.STOPPED,
            MediaPlayerStatus.PAUSED,
            MediaPlayerStatus.ENDED,
            MediaPlayerStatus.FREE,
            MediaPlayerStatus.CHANGED_RADIO -> true
            else -> false
        }
    }

    val showPauseButton = status.map { it == MediaPlayerStatus.PLAYING }

    val showLoading = status.map { it == MediaPlayerStatus.LOADING }

    fun forward() {
        mutableAction.value = PreachDetailAudioEvent(PreachDetailAudioAction.FORWARD, null)
    }

    fun pause() {
        mutableAction.value = PreachDetailAudioEvent(PreachDetailAudioAction.PAUSE, null)
    }

    fun startPlaying() {
        isFirstPlay = false
        play()
    }

    fun play() {
        mutableAction.value = PreachDetailAudioEvent(PreachDetailAudioAction.PLAY, null)
    }

    fun rewind() {
        mutableAction.value = PreachDetailAudioEvent(PreachDetailAudioAction.REWIND, null)
    }

    /**
     * Each call launches a new collection. onStart sets Loading before any value, catch turns an
     * upstream exception into Error with its text, and each emitted token overwrites state with
     * Success.
     */
    fun loadSoundCloudAccessToken() {
        viewModelScope.launch {
            getUserSoundcloudAccessToken.execute()
                .onStart { mutableState.value = DonationState.Loading() }
                .catch { mutableState.value = DonationState.Error(it.toString()) }
                .collect { token -> mutableState.value = DonationState.Success(token) }
        }
    }
}
