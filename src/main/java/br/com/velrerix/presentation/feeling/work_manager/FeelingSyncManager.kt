/*
 * Builds a repeating WorkManager request for FeelingReminderWorker every 7 days, with the first
 * run 7 days after enqueue and REMEMBER as its input type so the worker takes its weekly branch.
 * It is enqueued by unique name with KEEP, so repeated calls leave the existing schedule in place.
 */
package br.com.velrerix.presentation.feeling.work_manager

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import java.util.concurrent.TimeUnit

/**
 * The weekly "remember" feeling reminder, scheduled at every app start; a reminder already
 * scheduled is kept.
 */
class FeelingSyncManager(private val context: Context) {

    fun setupNotifications() {
        val request = PeriodicWorkRequestBuilder<FeelingReminderWorker>(7, TimeUnit.DAYS)
            .setInitialDelay(7, TimeUnit.DAYS)
            .setInputData(workDataOf(FeelingReminderWorker.KEY_TYPE to FeelingReminderWorker.TYPE_REMEMBER))
            .build()
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
    }

    companion object {
        /**
         * The name KEEP matches on; it differs from the daily reminder's name, so both can be
         * scheduled at once.
         */
        const val WORK_NAME = "feeling_remember_reminder"
    }
}
