package subscribers

import android.content.Context
import app.util.AnalyticsTracker
import events.UserRegisteredEvent
import org.greenrobot.eventbus.Subscribe
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Registered by VelreRixApp: once the member's terms are accepted and the member is marked
 * registered, the sign-up is logged to analytics, as LoginActivity logs a login.
 */
class TermsAcceptedEvent : KoinComponent {

    private val context: Context by inject()

    @Subscribe
    fun onUserRegistered(event: UserRegisteredEvent) {
        // Logged once per UserRegisteredEvent, so a repeated event logs a second sign-up.
        AnalyticsTracker().logEvent(context, "sign_up")
    }
}
