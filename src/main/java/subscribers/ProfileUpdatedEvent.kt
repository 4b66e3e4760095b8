package subscribers

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import br.com.velrerix.presentation.user.widgets.worker.UpdateUserWorker
import events.UserRegisteredSyncEvent
import org.greenrobot.eventbus.Subscribe
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Registered by VelreRixApp: once the member is marked registered, the stored member is brought up
 * to date from the server by UpdateUserWorker (one run at a time; a newer request replaces a
 * waiting one).
 */
class ProfileUpdatedEvent : KoinComponent {

    private val context: Context by inject()

    @Subscribe
    fun onUserRegisteredSync(event: UserRegisteredSyncEvent) {
        // REPLACE cancels any unfinished run under this name, whether running or waiting, and
        // keeps only the new request.
        WorkManager.getInstance(context).enqueueUniqueWork(
            UPDATE_USER_WORK,
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequestBuilder<UpdateUserWorker>().build(),
        )
    }

    companion object {
        /**
         * LogoutEvent cancels by this name, so both must share this constant.
         */
        const val UPDATE_USER_WORK = "update_user"
    }
}
