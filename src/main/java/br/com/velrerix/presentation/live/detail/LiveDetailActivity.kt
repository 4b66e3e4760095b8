/*
 * Shows a live channel's detail screen. A streaming channel plays in a VideoView added to the
 * player container, and a YouTube channel is loaded by the container's own loadVideo. Screen
 * events from the view model swap overlay fragments in a content container. Full screen works
 * through the requested orientation: the controls call goFullScreen, which locks landscape or
 * portrait. onConfigurationChanged then flips isFullScreen, resizes the player and, after 2000 ms,
 * hands rotation back to the sensor. Work requests emitted by the view model are watched through
 * WorkManager, and their success or failure is reported back to it.
 */
package br.com.velrerix.presentation.live.detail

import app.util.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.work.WorkInfo
import androidx.work.WorkManager
import databindingdelegate.ActivityBindingFactory
import br.com.velrerix.databinding.LiveDetailActivityBinding
import br.com.velrerix.presentation.base.activity.BaseActivity
import br.com.velrerix.presentation.live.ChannelType
import br.com.velrerix.presentation.live.LiveChannelUI
import br.com.velrerix.presentation.live.detail.LiveDetailViewModel.LiveScreen
import br.com.velrerix.presentation.paymentnew.fragments.PaymentParams
import br.com.velrerix.presentation.paymentnew.fragments.PaymentViewModel
import br.com.velrerix.vndvivendonovodeus.R
import com.devbrackets.android.exomedia.ui.widget.VideoView
import event.EventObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import payment.PaymentMethodFlavor
import app.ui.KeyboardHelper

class LiveDetailActivity : BaseActivity(), LiveDetailNavigation {
    private val binding: LiveDetailActivityBinding by ActivityBindingFactory.create(R.layout.live_detail_activity)

    private var videoView: VideoView? = null

    /**
     * Set only when a streaming channel arrives; until then configuration changes resize the
     * player but never flip isFullScreen or touch the controls.
     */
    private var pendingFullScreen = false
    /**
     * Flipped on every configuration change while pendingFullScreen is set, and read by
     * goFullScreen to choose the next lock. For example, false locks landscape, the rotation sets
     * it to true, and the next tap locks portrait.
     */
    private var isFullScreen = false

    /**
     * The channel comes from the extra written by Start; the safe cast yields null if the extra is
     * absent or of another type.
     */
    private val viewModel: LiveDetailViewModel by viewModel {
        parametersOf(intent.getParcelableExtra<Parcelable>(PARAM_CHANNEL) as? LiveChannelUI)
    }

    private val paymentViewModel: PaymentViewModel by viewModel {
        parametersOf(null, PaymentParams(PaymentMethodFlavor()))
    }

    private val handler = Handler()
    private val fullScreenDelayMillis = 2000L

    /**
     * Lazy, so it is built on first use with viewModel available; goFullScreen and goToFragment
     * are passed in as callbacks the controls invoke.
     */
    private val customVideoControls: LiveVideoControls by lazy {
        LiveVideoControls(this, null, ::goFullScreen, ::goToFragment, viewModel, this)
    }

    /**
     * Edits the existing layout params in place and then invalidates; any orientation value other
     * than the three listed leaves the player untouched.
     */
    private fun updatePlayerLayout(newConfig: Configuration) {
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE, Configuration.ORIENTATION_UNDEFINED -> {
                val params = binding.velrerixPlayerView.layoutParams
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                binding.velrerixPlayerView.invalidate()
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                val params = binding.velrerixPlayerView.layoutParams
                params.height = 0
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                binding.velrerixPlayerView.invalidate()
            }
        }
    }

    private fun bindData() {
        // A null channel or a type other than STEAMING or YOUTUBE is ignored, so no player is set
        // up.
        viewModel.channel.observe(this) { liveMediaUI ->
            when {
                liveMediaUI != null && ChannelType.STEAMING == liveMediaUI.channelType -> {
                    pendingFullScreen = true
                    // Unlocks rotation so the device can turn freely once streaming starts.
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                    setupVideoView(liveMediaUI)
                }
                liveMediaUI != null && ChannelType.YOUTUBE == liveMediaUI.channelType -> {
                    loadYoutubePlayer(liveMediaUI)
                }
            }
        }

        // Each emitted request starts its own observation; states other than SUCCEEDED and FAILED,
        // such as running or enqueued, are ignored.
        viewModel.workRequest.observe(this) { workRequest ->
            WorkManager.getInstance(application).getWorkInfoByIdLiveData(workRequest.id).observe(this) { workInfo ->
                when {
                    workInfo?.state == WorkInfo.State.SUCCEEDED -> viewModel.onWorkSucceeded(workInfo.outputData)
                    workInfo?.state == WorkInfo.State.FAILED -> viewModel.onWorkFailed()
                }
            }
        }
    }

    /**
     * Only requests the rotation; isFullScreen itself changes later, in onConfigurationChanged,
     * once the new orientation is applied.
     */
    private fun goFullScreen() {
        if (!isFullScreen) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Rotates first, then asks the view model to navigate, which in turn emits the screen event
     * handled in bindEvents.
     */
    private fun goToFragment(screen: LiveScreen) {
        goFullScreen()
        viewModel.navigateTo(screen)
    }

    private fun hideSystemUi() {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        supportActionBar?.hide()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE, Configuration.ORIENTATION_UNDEFINED -> {
                KeyboardHelper.hideKeyboard(this)
                setFullScreenFlag()
            }
            else -> clearFullScreenFlag()
        }

        updatePlayerLayout(newConfig)

        // Clearing earlier callbacks means rapid rotations leave a single sensor reset, 2000 ms
        // after the last change.
        if (pendingFullScreen) {
            isFullScreen = !isFullScreen
            handler.removeCallbacksAndMessages(null)
            // Once the rotation has settled, let the sensor drive the orientation again
            handler.postDelayed({
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            }, fullScreenDelayMillis)
            customVideoControls.setFullScreen(isFullScreen)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the property forces the lazy delegate to create the payment view model when the
        // activity is created.
        paymentViewModel
        hideSystemUi()
        // The binding gets its view model and lifecycle owner before observers are attached in
        // bindData and bindEvents.
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        binding.executePendingBindings()
        bindData()
        bindEvents()
    }

    override fun onResume() {
        super.onResume()
        hideSystemUi()
        trackScreenView()
    }

    override fun onStop() {
        // The view model is told before the superclass stops the activity.
        viewModel.onScreenStopped()
        super.onStop()
    }

    companion object {
        private const val PARAM_CHANNEL = "PARAM_CHANNEL"

        /**
         * Puts the channel as a Parcelable extra, which the viewModel delegate reads back on
         * creation.
         */
        fun Start(activity: Activity, channel: LiveChannelUI) {
            val intent = Intent(activity, LiveDetailActivity::class.java)
            intent.putExtra(PARAM_CHANNEL, channel)
            activity.startActivity(intent)
        }
    }

    private fun clearFullScreenFlag() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        hideSystemUi()
    }

    private fun trackScreenView() {
        val tracker = AnalyticsTracker()
        tracker.putString("screen_name", "live_detail")
        // content_id is sent only when the current transmission has an id; otherwise the event
        // carries just the screen name.
        val streamingId = viewModel.transmission.value?.id
        if (streamingId != null) {
            tracker.putInt("content_id", streamingId)
        }
        tracker.logEvent(this, "screen_view")
    }

    /**
     * Keeps the new view in the field, starts playback as soon as the media is prepared, and adds
     * the view into the player container.
     */
    private fun setupVideoView(liveMediaUI: LiveChannelUI) {
        val videoView = VideoView(this).also {
            this.videoView = it
        }

        videoView.setOnPreparedListener { videoView.start() }

        customVideoControls.setTitle(liveMediaUI.title)
        videoView.videoControls = customVideoControls
        videoView.setMedia(Uri.parse(liveMediaUI.url))
        binding.velrerixPlayerView.addView(videoView)
    }

    private fun loadYoutubePlayer(liveMediaUI: LiveChannelUI) {
        // A null url is passed as an empty string, with playback starting at 0 seconds and tied to
        // this activity's lifecycle.
        binding.velrerixPlayerView.loadVideo(liveMediaUI.url ?: "", 0.0f, lifecycle)
    }

    private fun showFragment(
        fragment: Fragment,
        tag: String
    ) {
        val transaction = supportFragmentManager.beginTransaction()

        // An existing fragment with the same tag is only shown again and not replaced, so the
        // fragment passed in is dropped; other fragments in the container are hidden here.
        supportFragmentManager.fragments.forEach {
            if (it.id == R.id.viewContainerContent && it.tag != tag) transaction.hide(it)
        }
        val existingFragment = supportFragmentManager.findFragmentByTag(tag)
        if (existingFragment == null) {
            transaction.add(R.id.viewContainerContent, fragment, tag)
        } else {
            transaction.show(existingFragment)
        }

        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        transaction.commit()
    }

    override fun goHome() {
        viewModel.navigateTo(LiveScreen.HOME)
    }

    private fun setFullScreenFlag() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    /**
     * The fragment tag is the screen's name, so showFragment keeps one fragment per screen and
     * re-shows it on later events; the path uses the channel's schedule id at the moment of the
     * event.
     */
    private fun bindEvents() {
        viewModel.screenEvent
            .observe(this, EventObserver { liveScreen: LiveScreen ->
                val transmissionId = viewModel.channel.value?.schedule?.id
                val pathModal = "/api/v1/transmission/$transmissionId/"
                showFragment(LiveFragmentFactory.create(liveScreen, pathModal), liveScreen.name)
            })
    }
}
