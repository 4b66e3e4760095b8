package br.com.velrerix.presentation.feeling.work_manager

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import java.util.concurrent.TimeUnit

/**
 * The daily feeling reminder. setupNotifications (at every app start) keeps a reminder already
 * scheduled; schedule (at every saved feeling) starts the count again, so the next reminder comes
 * a day after the last feeling was saved.
 */
class FeelingWorkManager(private val context: Context) {

    fun setupNotifications() {
        // KEEP means an app start does not restart the day's count.
        enqueue(ExistingPeriodicWorkPolicy.KEEP)
    }

    fun schedule() {
        // CANCEL_AND_REENQUEUE drops the pending work, so the next day is counted from this saved
        // feeling.
        enqueue(ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE)
    }

    private fun enqueue(policy: ExistingPeriodicWorkPolicy) {
        // Both methods enqueue under WORK_NAME, so only one daily reminder exists. The one-day
        // initial delay keeps the first run a full day away.
        val request = PeriodicWorkRequestBuilder<FeelingReminderWorker>(1, TimeUnit.DAYS)
            .setInitialDelay(1, TimeUnit.DAYS)
            .setInputData(workDataOf(FeelingReminderWorker.KEY_TYPE to FeelingReminderWorker.TYPE_COMMON))
            .build()
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(WORK_NAME, policy, request)
    }

    companion object {
        const val WORK_NAME = "feeling_daily_reminder"
    }
}
