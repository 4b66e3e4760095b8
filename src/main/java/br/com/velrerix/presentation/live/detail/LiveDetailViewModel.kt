package br.com.velrerix.presentation.live.detail

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import br.com.velrerix.presentation.live.LiveChannelUI
import br.com.velrerix.presentation.live.home.LiveTransmissionUI
import event.Event

/**
 * The channel a member watches (the intent's, given as the Koin parameter), its transmission, the
 * screen under the player (the channel's home first) and the audience: on opening, a
 * [LiveViewWorker] request counts the member in the transmission's audience, and its result
 * gives the audience shown.
 */
class LiveDetailViewModel(
    liveChannel: LiveChannelUI?,
    application: Application
) : AndroidViewModel(application) {

    /** The screens under the player. */
    enum class LiveScreen {
        HOME,
        // The accept-Jesus form, opened from the channel's home
        ACCEPT_JESUS,
        // Giving during the live, opened from the channel's home
        DONATION
    }

    /**
     * Set once from the parameter and never changed here.
     */
    val channel: LiveData<LiveChannelUI?> = MutableLiveData(liveChannel)

    val transmission: LiveData<LiveTransmissionUI?> = MutableLiveData(liveChannel?.schedule)

    private val mutableScreenEvent = MutableLiveData<Event<LiveScreen>>()
    val screenEvent: LiveData<Event<LiveScreen>> = mutableScreenEvent

    private val mutableWorkRequest = MutableLiveData<OneTimeWorkRequest>()
    val workRequest: LiveData<OneTimeWorkRequest> = mutableWorkRequest

    private val mutableViewers = MutableLiveData<Int?>()

    /** How many watch the transmission, once the count came back; null before or when it failed. */
    val viewers: LiveData<Int?> = mutableViewers

    init {
        // The channel's home is always the first screen event.
        navigateTo(LiveScreen.HOME)
        // With no schedule or no id, no count is requested and viewers stays null.
        liveChannel?.schedule?.id?.let { countView(it) }
    }

    fun navigateTo(screen: LiveScreen) {
        mutableScreenEvent.value = Event(screen)
    }

    private fun countView(liveId: Int) {
        val request = OneTimeWorkRequestBuilder<LiveViewWorker>()
            .setInputData(workDataOf(LiveViewWorker.KEY_LIVE_ID to liveId))
            .build()
        WorkManager.getInstance(getApplication<Application>()).enqueue(request)
        // Kept so the screen can follow the request's result and cancel it when it stops.
        mutableWorkRequest.value = request
    }

    fun onWorkSucceeded(outputData: Data) {
        // Output without the key reads as 0 viewers.
        mutableViewers.value = outputData.getInt(LiveViewWorker.KEY_VIEWS, 0)
    }

    fun onWorkFailed() {
        mutableViewers.value = null
    }

    /** The screen left: a count still waiting (no network yet) is dropped. */
    fun onScreenStopped() {
        // Only the last request enqueued is cancelled, and nothing happens if none was. Cancelling
        // work that already finished has no effect.
        mutableWorkRequest.value?.let { WorkManager.getInstance(getApplication<Application>()).cancelWorkById(it.id) }
    }
}
