package subscribers

import android.content.Context
import androidx.work.WorkManager
import events.UserLoggedOutEvent
import org.greenrobot.eventbus.Subscribe
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Registered by VelreRixApp: when the session ends because the member's church is no longer active
 * in the app, none of the app's scheduled work (member refresh, feeling reminders) runs any more
 * until the app starts again.
 */
class SessionExpiredEvent : KoinComponent {

    private val context: Context by inject()

    @Subscribe
    fun onUserLoggedOut(event: UserLoggedOutEvent) {
        // An ordinary logout keeps other scheduled work. Only an inactive church cancels
        // everything, and LogoutEvent still drops the member refresh in both cases.
        if (event.churchInactive) {
            WorkManager.getInstance(context).cancelAllWork()
        }
    }
}
