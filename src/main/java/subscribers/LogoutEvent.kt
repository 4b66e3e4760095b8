package subscribers

import android.content.Context
import androidx.work.WorkManager
import app.util.AppPreferences
import events.UserLoggedOutEvent
import org.greenrobot.eventbus.Subscribe
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import util.SharedPreferencesDefault

/**
 * Registered by VelreRixApp: after any logout, what belonged to the member who left goes too:
 * the default preferences (the registration flag), the pending-term flag and a waiting refresh of
 * the stored member.
 */
class LogoutEvent : KoinComponent {

    private val context: Context by inject()

    @Subscribe
    fun onUserLoggedOut(event: UserLoggedOutEvent) {
        // Clears the whole default file, not only the registration flag, so the next member starts
        // unregistered.
        SharedPreferencesDefault.getInstance().clear()
        AppPreferences.getInstance().setBoolean(PreachFlagEvent.PENDING_TERM_KEY, false)
        // Uses the same unique name ProfileUpdatedEvent enqueues under, so only that refresh is
        // cancelled.
        WorkManager.getInstance(context).cancelUniqueWork(ProfileUpdatedEvent.UPDATE_USER_WORK)
    }
}
