package br.com.velrerix.presentation.preach.pages.preach_detail

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import br.com.velrerix.domain.model.preach.Preach
import br.com.velrerix.domain.model.preach.PreachPlayMedia
import br.com.velrerix.domain.model.preach.PreachSeries
import br.com.velrerix.presentation.model.Resource
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import member.MemberItemUpdate
import usecase.GetPreachUseCase
import usecase.ReportPreachPlayUseCase
import usecase.SavePreachProgressUseCase

/**
 * A preach's detail: loads the preach [preachId]; tells the server once when the member starts
 * playing it, and stores how far the member got ([percent], which the screen hands back to the
 * series it came from).
 */
class PreachDetailViewModel(
    val preachId: Int,
    private val getPreachUseCase: GetPreachUseCase,
    private val reportPreachPlayUseCase: ReportPreachPlayUseCase,
    private val savePreachProgressUseCase: SavePreachProgressUseCase,
    application: Application,
) : AndroidViewModel(application) {

    private val mutablePreach = MutableLiveData<Resource<Preach>>()
    val preach: LiveData<Resource<Preach>> = mutablePreach

    /** How far the member got in the preach, 0 to 100 (what the server last stored). */
    var percent: Double = 0.0
        private set

    private var playReported = false

    init {
        // Loading starts as soon as the view model is made.
        load()
    }

    fun load() {
        viewModelScope.launch {
            getPreachUseCase(preachId)
                .onStart { mutablePreach.value = Resource.loading() }
                .catch { mutablePreach.value = Resource.error(it) }
                .collect {
                    // A preach with no stored percent starts at 0.0.
                    percent = it.percent ?: 0.0
                    mutablePreach.value = Resource.success(it)
                }
        }
    }

    /** The member started playing the preach of [seriesTitle]'s series [seriesId]: told once. */
    fun onPlayStarted(seriesId: Int?, seriesTitle: String?) {
        // The flag is set before the call, so repeated PLAYING statuses report only once; a failed
        // report clears it, and the next start tries again.
        if (playReported) return
        playReported = true
        // Only the series id and title are known here; every other field is null.
        val series = PreachSeries(seriesId, seriesTitle, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)
        viewModelScope.launch {
            runCatching { reportPreachPlayUseCase(MemberItemUpdate(preachId, seriesId, series)) }
                .onFailure { playReported = false }
        }
    }

    /** The member got to [position] of [duration] (ms) of the audio: stored as a percent. */
    fun onAudioProgress(position: Int, duration: Int) {
        // An unknown or zero length is skipped, which keeps the division below from yielding
        // Infinity or NaN.
        if (duration <= 0) return
        // In double arithmetic, so there is no Int overflow: 90000 ms of 360000 gives 25.0.
        val reached = position * 100.0 / duration
        viewModelScope.launch {
            // Percent takes the server's stored value, or the reached value when none is returned.
            // A failed save leaves it unchanged.
            runCatching { savePreachProgressUseCase(preachId, PreachPlayMedia.AUDIO, reached) }
                .onSuccess { percent = it.percent ?: reached }
        }
    }
}
