/*
 * Carries the user's control presses to the shared player and the player's callbacks back to this
 * screen's view model and to the detail's view model. On the first PLAY only the token is
 * requested; playback starts when the token state turns Success, and every later PLAY goes
 * straight to play(). Callbacks and the progress redraw act only while the player's current audio
 * URL is this preach's, so another audio playing leaves the screen alone. A main-looper handler
 * redraws the seek bar at the player's update interval from onViewCreated until onDestroyView, and
 * callback work is posted to that same handler.
 */
package br.com.velrerix.presentation.preach.pages.preach_detail.preach_audio


import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.databinding.PreachDetailAudioBinding
import br.com.velrerix.models.player.Audio
import br.com.velrerix.models.player.MediaPlayerStatus
import br.com.velrerix.models.player.MusicPlayer
import br.com.velrerix.models.player.MusicPlayerImpl
import br.com.velrerix.models.player.Player
import br.com.velrerix.presentation.preach.pages.preach_detail.PreachDetailActivity
import br.com.velrerix.presentation.service.MediaPlayerService
import br.com.velrerix.vndvivendonovodeus.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import state.DonationState

/**
 * The preaching's audio in its detail (PreachDetailAudioBinding over [PreachDetailAudioViewModel]):
 * the first play asks the member's audio token, then starts MediaPlayerService and has the shared
 * player (MusicPlayer over MusicPlayerImpl, ExoPlayer) play the audio with it; pause, forward and
 * rewind go to the player. The player's status goes to the view model; the first start is told to
 * the server once and how far the member got is stored on pause, on stop and when the screen stops.
 */
class PreachDetailAudioFragment : Fragment(), Player.Callback {

    /**
     * Casts the host activity, so this fragment works only inside PreachDetailActivity.
     */
    private val detail get() = (requireActivity() as PreachDetailActivity).viewModel
    /**
     * Built on first use in onCreateView with the preach the detail has loaded, so that preach
     * must already be present by then.
     */
    private val viewModel: PreachDetailAudioViewModel by viewModel { parametersOf(detail.preach.value!!.data!!) }
    /**
     * Read again on every use rather than kept in a field.
     */
    private val player: Player get() = MusicPlayer.getInstance()
    private val ticker = Handler(Looper.getMainLooper())
    /**
     * Reposts itself after each redraw, so it keeps running until onDestroyView removes it.
     */
    private val tick = object : Runnable {
        override fun run() {
            showProgress()
            ticker.postDelayed(this, MusicPlayerImpl.UPDATE_PROGRESS_INTERVAL)
        }
    }
    /**
     * Null once the view is destroyed; showProgress checks it before drawing.
     */
    private var binding: PreachDetailAudioBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<PreachDetailAudioBinding>(inflater, R.layout.preach_detail_audio_fragment, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        binding.preachDetailAudioTitle.text = viewModel.audioState.preach.title
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.action.observe(viewLifecycleOwner) { event ->
            when (event.action) {
                // On the first play this only asks for the token; the state collector below starts
                // playback when the token arrives.
                PreachDetailAudioAction.PLAY -> if (viewModel.isFirstPlay) viewModel.loadSoundCloudAccessToken() else play()
                // Stores the progress as soon as the user pauses, without waiting for the player's
                // callback.
                PreachDetailAudioAction.PAUSE -> { player.pause(); reportProgress() }
                // Clamped to the duration, so a jump past the end lands on the end; rewind below
                // is floored at zero in the same way.
                PreachDetailAudioAction.FORWARD -> if (isMine()) player.seekTo(minOf(player.progress + MusicPlayerImpl.FORWARD_REWIND_TIME, player.duration).toLong())
                PreachDetailAudioAction.REWIND -> if (isMine()) player.seekTo(maxOf(player.progress - MusicPlayerImpl.FORWARD_REWIND_TIME, 0).toLong())
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state ->
                when {
                    // Only a Success that arrives while isFirstPlay is still set starts playback;
                    // the later play() reads the token from this same state.
                    state is DonationState.Success && viewModel.isFirstPlay -> viewModel.startPlaying()
                    state is DonationState.Error -> Toast.makeText(requireContext(), R.string.preach_audio_error, Toast.LENGTH_LONG).show()
                }
            }
        }
        // Registered once the view exists and unregistered in onDestroyView.
        player.registerCallback(this)
        ticker.post(tick)
    }

    override fun onStop() {
        super.onStop()
        // Also stores the progress when the screen leaves the foreground while audio is still
        // playing.
        reportProgress()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ticker.removeCallbacks(tick)
        player.unregisterCallback(this)
        binding = null
    }

    /**
     * An audio without a URL is built with an empty one.
     */
    private fun audio(token: String) = viewModel.audioState.preach.let { Audio(it.title, it.author, it.urlAudio ?: "", token) }

    private fun isMine() = player.currentAudio?.url == viewModel.audioState.preach.urlAudio

    private fun play() {
        // Without a Success token this returns and nothing plays.
        val token = (viewModel.state.value as? DonationState.Success)?.data ?: return
        when {
            isMine() -> player.play()
            else -> {
                // The service is started first; prepare is used when the player has no audio yet,
                // and change replaces an audio loaded before.
                requireContext().startService(Intent(requireContext(), MediaPlayerService::class.java))
                if (player.currentAudio == null) player.prepare(audio(token)) else player.change(audio(token))
            }
        }
    }

    /** The status of this preaching's audio, as the player tells it (from the main thread). */
    private fun show(status: MediaPlayerStatus) = ticker.post {
        viewModel.status.value = status
        // Runs on every PLAYING; the detail's playReported flag keeps the server report to one.
        if (status == MediaPlayerStatus.PLAYING) detail.onPlayStarted(null, null)
        if (status == MediaPlayerStatus.PAUSED || status == MediaPlayerStatus.STOPPED) reportProgress()
    }

    override fun onStarted(audio: Audio) {
        if (isMine()) show(MediaPlayerStatus.PLAYING)
    }

    override fun onPaused() {
        if (isMine()) show(MediaPlayerStatus.PAUSED)
    }

    override fun onPrepareStatusChange(isPreparing: Boolean) {
        // A loaded audio starts playing at once (MusicPlayerImpl plays when ready).
        if (isMine()) show(if (isPreparing) MediaPlayerStatus.LOADING else if (player.isPlaying) MediaPlayerStatus.PLAYING else MediaPlayerStatus.PREPARED)
    }

    override fun onStopped() {
        if (isMine()) show(MediaPlayerStatus.STOPPED)
    }

    private fun showProgress() {
        val binding = binding ?: return
        if (!isMine()) return
        // A negative duration is shown as zero.
        val duration = maxOf(player.duration, 0)
        val progress = player.progress
        binding.preachDetailPlayerSeekBar.max = duration
        binding.preachDetailPlayerSeekBar.progress = progress
        binding.preachDetailPlayerProgressTime.text = time(progress)
        binding.preachDetailPlayerEndTime.text = time(duration)
    }

    private fun reportProgress() {
        // The detail turns this into a percent and ignores a duration of zero or less.
        if (isMine()) detail.onAudioProgress(player.progress, player.duration)
    }

    /**
     * For example, 125000 ms gives 2:05; minutes are not wrapped into hours, so 3725000 ms gives
     * 62:05.
     */
    private fun time(ms: Int) = "%d:%02d".format(ms / 60000, ms / 1000 % 60)
}
