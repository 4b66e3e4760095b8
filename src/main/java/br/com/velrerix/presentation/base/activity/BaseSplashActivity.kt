/*
 * Runs a splash screen that routes the user onward. onCreate shows the layout, posts startup
 * events and builds a two-second timer, onResume fades in the logo and starts the timer, and
 * onStop cancels it. When the timer finishes, the view model's pending-payment state is collected
 * while the activity is at least started. Each state picks the route: a warning or logout status
 * opens the pending-payment screen, and any other success or an error calls navigateNext, which
 * opens home or login. Subclasses can override the deep-link, navigation and timer steps.
 */
package br.com.velrerix.presentation.base.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.util.AppPreferences
import app.util.BibleSettings
import app.util.SearchTextUtils
import br.com.velrerix.activities.SplashActivity
import br.com.velrerix.presentation.home.pro.HomeProActivity
import br.com.velrerix.presentation.pendingpayment.PendingPaymentActivity
import br.com.velrerix.presentation.pendingpayment.enum_.PendingPaymentAppStatusEnum
import br.com.velrerix.presentation.user.login.LoginActivity
import br.com.velrerix.vndvivendonovodeus.R
import events.SettingsEvent
import events.StartupEvent
import events.SyncEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import payment.PendingPaymentStatus
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel
import state.DonationState

open class BaseSplashActivity : BaseActivity() {
    private val viewModel: BaseSplashViewModel by viewModel()

    private var timer: CountDownTimer? = null
    private var logoImageView: ImageView? = null
    private var pendingPaymentJob: Job? = null

    companion object {
        private val SPLASH_ACTIVITY_NAME: String? = SplashActivity::class.java.canonicalName

        /**
         * Clears the task and relaunches SplashActivity as its root, so the whole startup flow
         * runs again.
         */
        fun restartSplash(activity: Activity) {
            activity.startActivity(
                Intent.makeRestartActivityTask(Intent(activity, SplashActivity::class.java).component)
            )
        }

        /**
         * Only onFinish does work and ticks are ignored; the timer reaches the activity through
         * the reference it is given.
         */
        class SplashTimer(
            millisInFuture: Long,
            countDownInterval: Long,
            private val activity: BaseSplashActivity
        ) :
            CountDownTimer(millisInFuture, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                activity.observePendingPaymentState()
            }
        }

        /**
         * Maps each pending-payment state to navigation. Loading and any other state do nothing,
         * so the splash stays shown until a later emission.
         */
        class PendingPaymentStateCollector(private val activity: BaseSplashActivity) :
            FlowCollector<DonationState<PendingPaymentStatus>> {
            override suspend fun emit(value: DonationState<PendingPaymentStatus>) = handleState(value)

            private suspend fun handleState(state: DonationState<PendingPaymentStatus>) {
                when (state) {
                    is DonationState.Success -> {
                        // SHOWWARNING and LOGOUT take the same path: open the pending-payment
                        // screen and finish the splash.
                        when (state.data.status) {
                            PendingPaymentAppStatusEnum.SHOWWARNING -> {
                                PendingPaymentActivity.start(activity)
                                activity.finish()
                            }

                            PendingPaymentAppStatusEnum.LOGOUT -> {
                                PendingPaymentActivity.start(activity)
                                activity.finish()
                            }

                            else -> activity.navigateNext()
                        }
                    }

                    is DonationState.Error -> {
                        activity.navigateNext()
                    }

                    is DonationState.Loading -> {}
                    else -> {}
                }
            }
        }
    }

    open fun handleDeepLink() {
        // let runs even when the extra is absent, so the isNotEmpty check decides whether anything
        // is opened.
        intent.getStringExtra("DEEP_LINK_URI").let {
            if (SearchTextUtils.isNotEmpty(it)) {
                // If no app can handle the URI, the exception is swallowed and the extras are
                // still cleared.
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                } catch (e: ActivityNotFoundException) {
                    // TODO tratar não ter o app capaz de receber o deep link
                }
                intent.extras?.clear()
            }
        }
    }

    fun startLogoAnimation() {
        if(logoImageView != null) {
            val fadeInLogoAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in_logo)
            logoImageView?.startAnimation(fadeInLogoAnimation)
        }
    }

    open fun navigateNext() {
        val user = AppPreferences.instance.getUser()
        // A pending term flag stops navigation entirely, so neither home nor login opens and the
        // splash stays on screen.
        if (AppPreferences.instance.getBoolean("IS_THERE_A_PENDING_TERM", false)) {
            return
        }
        // With a stored user, home opens and the splash is not finished here; without one, login
        // opens and the splash finishes.
        if (user != null) {
            br.com.velrerix.activities.HomeActivity.start(this)
            // Deep link opens after home so home sits beneath it in the back stack.
            handleDeepLink()
        } else {
            LoginActivity.start(this, null)
            finish()
        }
    }

    /**
     * Posts three events in order on the default EventBus, then clears the Bible settings subgroup
     * for this context.
     */
    fun postStartupEvents() {
        EventBus.getDefault().post(StartupEvent())
        EventBus.getDefault().post(SyncEvent())
        EventBus.getDefault().post(SettingsEvent())
        BibleSettings.clearSubGroup(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        bindViews()

        postStartupEvents()
        // The timer is only created here and first starts in onResume.
        createTimer()
    }

    override fun onResume() {
        super.onResume()

        startLogoAnimation()
        // Starting it on each resume runs the full two seconds again after onStop has cancelled
        // it.
        timer?.start()
    }

    override fun onStop() {
        super.onStop()

        // Cancelling on stop keeps onFinish from firing while the activity is not visible.
        timer?.cancel()
    }

    fun bindViews() {
        logoImageView = (findViewById<View>(R.id.splash_img_logo) as ImageView?)
    }

    open fun createTimer() {
        // Runs 2000 ms with ticks every 1000 ms, and only the finish is used.
        timer = SplashTimer(2000L, 1000L, activity = this)
    }

    private fun observePendingPaymentState() {
        // This guard stops a second timer finish from launching a duplicate collector while one is
        // still running.
        if (pendingPaymentJob?.isActive == true) return
        pendingPaymentJob = lifecycleScope.launch {
            // Collection stops below STARTED and restarts with a new collector when the activity
            // returns, so states are handled only while it is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getState.collect(PendingPaymentStateCollector(this@BaseSplashActivity))
            }
        }
    }
}
