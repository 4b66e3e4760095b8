/*
 * Sets up the process on launch. It opens the two preference stores and Paper, restarts Koin with
 * appModules, registers the EventBus subscribers and a process lifecycle observer, then sets up
 * the feeling notifications. The companion functions write registration or session state before
 * posting events, so subscribers react to state that is already stored. checkTermsOfUse forwards
 * the PreachFlagUseCase results to the bus, and the class also gives WorkManager its
 * configuration.
 */
package br.com.velrerix

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import br.com.velrerix.presentation.feeling.work_manager.FeelingSyncManager
import br.com.velrerix.presentation.feeling.work_manager.FeelingWorkManager
import events.UserRegisteredEvent
import events.UserRegisteredSyncEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import subscribers.ErrorView
import subscribers.LogoutEvent
import subscribers.PreachFlagEvent
import subscribers.ProfileUpdatedEvent
import subscribers.SessionExpiredEvent
import subscribers.TermsAcceptedEvent
import app.usecase.preach.PreachFlagUseCase
import util.SharedPreferencesDefault
import app.util.AppPreferences
import br.com.velrerix.di.appModules
import br.com.velrerix.models.Message
import events.UserLoggedOutEvent
import io.paperdb.Paper
import kotlinx.coroutines.flow.Flow
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

open class VelreRixApp : Application(), Configuration.Provider {
    /**
     * The three injected fields resolve lazily from Koin on first access, so nothing may read them
     * before startKoin runs in onCreate.
     */
    private val termsRepository: PreachFlagUseCase by inject()
    private val feelingWorkManager: FeelingWorkManager by inject()
    private val feelingSyncManager: FeelingSyncManager by inject()

    companion object {
        // Clears the stored preferences while keeping the registration flag set
        @JvmStatic
        fun markUserRegistered() {
            val sharedPreferencesDefault = SharedPreferencesDefault.getInstance()
            // The clear must run before the flag is written, or it would wipe the flag; both
            // events go out only after the flag is stored.
            sharedPreferencesDefault.clear()
            sharedPreferencesDefault.putBoolean("PREFERENCES_USER_ALREADY_MADE_REGISTER", true)
            EventBus.getDefault().post(UserRegisteredEvent())
            EventBus.getDefault().post(UserRegisteredSyncEvent())
        }

        /**
         * Ends the member's session (stored authorization, group and user) and tells the
         * subscribers, which drop the member's own preferences and background work.
         */
        @JvmStatic
        fun clearSession() {
            AppPreferences.getInstance().clearSession()
            // churchInactive = false separates this plain logout from logoutInactiveChurch, which
            // clears the same session.
            EventBus.getDefault().post(UserLoggedOutEvent(churchInactive = false))
        }

        /** The home's logout when the member's church is no longer active in the app. */
        @JvmStatic
        fun logout() = logoutInactiveChurch()

        /** Ends the session because the member's church is no longer active in the app. */
        @JvmStatic
        fun logoutInactiveChurch() {
            AppPreferences.getInstance().clearSession()
            EventBus.getDefault().post(UserLoggedOutEvent(churchInactive = true))
        }
    }

    fun checkTermsOfUse(forceRequest: Boolean) {
        // Runs on a new scope that is not bound to any lifecycle, so collection lasts until the
        // flow completes; the cast to Flow<Message?> is unchecked. A null message, or one with
        // isSuccess false and no error, is dropped without being posted.
        CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
            (termsRepository.observe(forceRequest) as Flow<Message?>)
                .collect {
                    if (it?.isSuccess == true) {
                        markUserRegistered()
                        EventBus.getDefault().post(it)
                    } else if (it?.error != null) {
                        EventBus.getDefault().post(it)
                    }
                }
        }
    }

    override fun onCreate() {
        super.onCreate()
        AppPreferences.init(this)
        SharedPreferencesDefault.init(this)
        Paper.init(this)
        // Robolectric makes a new Application per test while Koin's context is global.
        stopKoin()
        startKoin {
            androidContext(this@VelreRixApp)
            modules(appModules)
        }
        // Subscribers are registered once per process and the instances are not kept; EventBus
        // throws on register if a class declares no @Subscribe method.
        registerEventSubscribers()
        registerLifecycleListener()
        // Runs after startKoin because this is the first access to the injected managers.
        scheduleWork()
    }

    private fun scheduleWork() {
        feelingWorkManager.setupNotifications()
        feelingSyncManager.setupNotifications()
    }

    private fun registerEventSubscribers() {
        EventBus.getDefault().register(ErrorView())
        EventBus.getDefault().register(ProfileUpdatedEvent())
        EventBus.getDefault().register(SessionExpiredEvent())
        EventBus.getDefault().register(TermsAcceptedEvent())
        EventBus.getDefault().register(LogoutEvent())
        EventBus.getDefault().register(PreachFlagEvent())
    }

    private fun registerLifecycleListener() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(VelreRixAppListener(this))
    }

    /**
     * WorkManager reads this when it initializes itself on demand; the getter builds a new
     * Configuration on each access, logging at INFO and above.
     */
    override val workManagerConfiguration: Configuration get() = Configuration.Builder()
        .setMinimumLoggingLevel(android.util.Log.INFO)
        .build()

}
