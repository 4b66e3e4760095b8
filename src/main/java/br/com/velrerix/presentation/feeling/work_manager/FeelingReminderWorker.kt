package br.com.velrerix.presentation.feeling.work_manager

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import br.com.velrerix.vndvivendonovodeus.R

/**
 * Shows the reminder to tell the app how the member is feeling: the daily one (COMMON, from
 * FeelingWorkManager) or the weekly "remember" one (REMEMBER, from FeelingSyncManager). Tapping it
 * opens the app at its launcher.
 */
class FeelingReminderWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val context = applicationContext
        val notificationManager = NotificationManagerCompat.from(context)
        if (!notificationManager.areNotificationsEnabled()) return Result.success()

        val channelId = context.getString(R.string.feeling_reminder_channel_id)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                context.getString(R.string.feeling_reminder_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT,
            )
            context.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }

        val remember = inputData.getString(KEY_TYPE) == TYPE_REMEMBER
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val contentIntent = launch?.let {
            PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.ic_popup_reminder)
            .setContentTitle(context.getString(R.string.feeling_reminder_title))
            .setContentText(
                context.getString(if (remember) R.string.feeling_reminder_text_remember else R.string.feeling_reminder_text)
            )
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .apply { if (contentIntent != null) setContentIntent(contentIntent) }
            .build()
        try {
            notificationManager.notify(NOTIFICATION_ID, notification)
        } catch (e: SecurityException) {
            // POST_NOTIFICATIONS not granted: nothing to show.
        }
        return Result.success()
    }

    companion object {
        const val KEY_TYPE = "feeling_reminder_type"
        const val TYPE_COMMON = "COMMON"
        const val TYPE_REMEMBER = "REMEMBER"
        private const val NOTIFICATION_ID = 1005
    }
}
