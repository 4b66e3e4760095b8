package br.com.velrerix.presentation.feeling.work_manager

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.util.AppPreferences
import br.com.velrerix.presentation.feeling.notification.FeelingNotificationManager
import br.com.velrerix.presentation.feeling.notification.FeelingNotificationManager.NotificationType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import usecase.FeelingCountUseCase
import usecase.HoursSinceLastFeelingUseCase
import usecase.ResetFeelingsUseCase

/**
 * The feeling reminder (FeelingNotificationManager's notification, whose tap opens the feeling
 * dialog at the home), only for a signed-in member:
 * - the daily one (COMMON, from FeelingWorkManager) when no feeling was told in the last day;
 * - the weekly one (REMEMBER, from FeelingSyncManager) when no feeling was told in the week; the
 *   week's count then starts again.
 */
class FeelingReminderWorker(context: Context, params: WorkerParameters) : Worker(context, params), KoinComponent {

    private val hoursSinceLastFeeling: HoursSinceLastFeelingUseCase by inject()
    private val feelingCount: FeelingCountUseCase by inject()
    private val resetFeelings: ResetFeelingsUseCase by inject()

    override fun doWork(): Result {
        // With no signed-in member the work still reports success. A periodic request that
        // succeeds simply runs again next period, so the reminder's schedule is kept.
        if (AppPreferences.getInstance().user == null) return Result.success()
        val type = if (inputData.getString(KEY_TYPE) == TYPE_REMEMBER) {
            // The count is read before the reset because the reset clears the very count that
            // decides this week. The count starts again every week, whether or not the reminder is
            // shown.
            val toldThisWeek = feelingCount.getFeelingCount() > 0
            resetFeelings.reset()
            if (toldThisWeek) return Result.success()
            NotificationType.REMEMBER
        } else {
            val hours = hoursSinceLastFeeling.getHoursSinceLastFeeling()
            // Null hours means no feeling was ever told, which counts as overdue. For example, 23
            // hours skips the reminder and 24 shows it.
            if (hours != null && hours < HOURS_A_DAY) return Result.success()
            NotificationType.COMMON
        }
        // This is checked after the weekly reset, so a week with notifications off still starts
        // its count again.
        if (!NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()) return Result.success()
        try {
            FeelingNotificationManager(applicationContext).showNotification(type)
        } catch (e: SecurityException) {
            // POST_NOTIFICATIONS not granted: nothing to show.
        }
        return Result.success()
    }

    companion object {
        const val KEY_TYPE = "feeling_reminder_type"
        const val TYPE_COMMON = "COMMON"
        const val TYPE_REMEMBER = "REMEMBER"
        private const val HOURS_A_DAY = 24
    }
}
