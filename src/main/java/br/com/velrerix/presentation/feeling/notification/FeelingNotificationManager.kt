/*
 * Posts a local feeling notification that, when tapped, opens HomeActivity with a boolean extra
 * set. showNotification first registers the channel, then builds the notification from the chosen
 * NotificationType's title and body resources and posts it under one fixed id. Because the id is
 * fixed, a later call replaces an earlier notification that is still shown. COMMON and REMEMBER
 * share a title resource chosen at random in the companion.
 */
package br.com.velrerix.presentation.feeling.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import br.com.velrerix.activities.HomeActivity
import br.com.velrerix.vndvivendonovodeus.R
import app.ui.ContextDrawables

class FeelingNotificationManager(private val context: Context) {

    /**
     * Runs on every showNotification call. Re-creating a channel with the same id is treated by
     * the platform as an update of its name and description, not as a second channel.
     */
    private fun ensureNotificationChannel(context: Context) {
        val hasNotification = context.resources.getBoolean(R.bool.has_feeling_notification)
        // Channels are created only from API 26 here, and never when the resource flag disables
        // feeling notifications.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !hasNotification) return

        val name = context.getString(R.string.feeling_notification_channel_name)
        val descriptionText = context.getString(R.string.feeling_notification_channel_description)
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channelId = context.getString(R.string.feeling_notification_channel_id)
        val channel = NotificationChannel(channelId, name, importance)
        channel.description = descriptionText

        val notificationManager =
            context.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    fun showNotification(notificationType: NotificationType) {
        ensureNotificationChannel(context)

        // The boolean extra marks a launch from this notification, so the key string must match
        // the one the receiving activity reads.
        val contentIntent =
            Intent(context, HomeActivity::class.java).putExtra(
                "br.com.velrerix.presentation.feeling.bundle_feeling_notification",
                true
            )
        // Request code 0 plus FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent and
        // refresh its extras. FLAG_IMMUTABLE is required when targeting API 31 and above.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            contentIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // The result is nullable. When it is null, ?.toBitmap() passes null to setLargeIcon and
        // the notification shows no large icon.
        val iconDrawableApp = ContextDrawables.getDrawable(
            context.applicationContext,
            R.drawable.ic_onesignal_large_icon_default
        )

        // The builder names the same channel id string that ensureNotificationChannel registers.
        val notification = NotificationCompat
            .Builder(
                context.applicationContext,
                context.getString(R.string.feeling_notification_channel_id)
            )
            .setContentTitle(context.getString(notificationType.titleResourceId))
            .setContentText(context.getText(notificationType.contentResourceId))
            .setSmallIcon(R.drawable.ic_stat_onesignal_default)
            .setLargeIcon(iconDrawableApp?.toBitmap())
            .setColor(
                ContextCompat.getColor(context.applicationContext, R.color.secondary)
            )
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()

        val notificationManager = NotificationManagerCompat.from(context.applicationContext)
        notificationManager.notify(FEELING_NOTIFICATION_ID, notification)
    }

    /**
     * COMMON and REMEMBER both read randomTitleResourceId when the enum is initialized, so they
     * hold the same title for the rest of the process. BLACK_LIST always uses its own fixed title.
     */
    enum class NotificationType(@StringRes val titleResourceId: Int, @StringRes val contentResourceId: Int) {
        COMMON(randomTitleResourceId, R.string.feeling_notification_description),
        REMEMBER(randomTitleResourceId, R.string.feeling_notification_description_remember),
        BLACK_LIST(R.string.feeling_notification_title_black_list, R.string.feeling_notification_description_black_list)
    }

    companion object {
        private const val FEELING_NOTIFICATION_ID = 1005

        // Picked once when the class is loaded
        val randomTitleResourceId = listOf(
            R.string.feeling_notification_title_one,
            R.string.feeling_notification_title_two,
            R.string.feeling_notification_title_three,
            R.string.feeling_notification_title_four,
            R.string.feeling_notification_title_five,
            R.string.feeling_notification_title_six,
            R.string.feeling_notification_title_seven
        ).shuffled().first()
    }
}
