/*
 * Runs audio playback as an Android service that owns one RadioPlayer and mirrors its state in an
 * ongoing notification. Buttons in the notification's custom RemoteViews send action intents back
 * to this service, and onStartCommand turns each action into a player call. The player reports
 * status changes through onStatusChange, which rebuilds the notification, cancels it, or stops the
 * service. Bound clients reach the same player through LocalBinder, and the companion flag tells
 * other code whether an instance currently exists between onCreate and onDestroy.
 */
package br.com.velrerix.presentation.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.view.View
import android.widget.RemoteViews
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatDrawableManager
import androidx.core.app.NotificationCompat
import br.com.velrerix.models.player.MediaPlayerObserver
import br.com.velrerix.models.player.MediaPlayerStatus
import br.com.velrerix.models.player.Radio
import br.com.velrerix.models.player.RadioPlayer
import br.com.velrerix.models.player.RadioPlayerImpl
import br.com.velrerix.vndvivendonovodeus.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.NotificationTarget

class RadioPlayerService : Service(), MediaPlayerObserver {
    /**
     * Stays null until onCreate builds it; the getter is public so bound clients drive the same
     * player the notification controls.
     */
    var radioPlayer: RadioPlayer? = null
        private set
    private var notificationManager: NotificationManager? = null

    /**
     * The same id is used by startForeground, by every cancel call and by each Glide
     * NotificationTarget, so image loads and cancels all act on this single notification.
     */
    private val notificationId = 123
    private val channelId = "channel_play_radio_1"
    /**
     * These action strings are set on the PendingIntents in createPendingIntent and compared in
     * onStartCommand, so both places must use the same values.
     */
    private val actionPlayRadio = "br.com.velrerix.vndvivendonovodeus.ACTION.PLAY_RADIO"
    private val actionPauseRadio = "br.com.velrerix.vndvivendonovodeus.ACTION.PAUSE_RADIO"
    private val actionPreviousRadio = "br.com.velrerix.vndvivendonovodeus.ACTION.PREVIOUS_RADIO"
    private val actionNextRadio = "br.com.velrerix.vndvivendonovodeus.ACTION.NEXT_RADIO"
    private val actionStopServiceRadio = "br.com.velrerix.vndvivendonovodeus.ACTION.STOP_SERVICE_RADIO"

    /**
     * onBind hands out this binder; a client casts it to LocalBinder and calls getService to reach
     * this instance.
     */
    private val binder: Binder = LocalBinder()

    inner class LocalBinder : Binder() {
        fun getService(): RadioPlayerService {
            return this@RadioPlayerService
        }
    }

    /**
     * Registering as observer here means every later status change of the player reaches
     * onStatusChange and updates the notification.
     */
    override fun onCreate() {
        super.onCreate()
        radioPlayer = RadioPlayerImpl(baseContext)
        radioPlayer?.registerObserver(this)
        running = true
    }

    /**
     * The notification is cancelled and the player released before the flag drops, so code reading
     * running == false sees a service that has already let go of its player.
     */
    override fun onDestroy() {
        getNotificationManager().cancel(notificationId)
        radioPlayer?.releasePlayer()
        running = false
        super.onDestroy()
    }

    /**
     * Looks up the system NotificationManager once and caches it in the field for later calls.
     */
    private fun getNotificationManager(): NotificationManager {
        if (notificationManager == null) {
            notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        return notificationManager!!
    }

    /**
     * PREPARED first starts playback and then falls through to the last branch, so it also
     * refreshes the notification; a failed prepare tears down the whole service, while STOPPED or
     * FREE only remove the notification and leave the service alive.
     */
    override fun onStatusChange(status: MediaPlayerStatus) {
        if (status == MediaPlayerStatus.PREPARED) {
            radioPlayer?.play()
        }

        if (status == MediaPlayerStatus.FAIL_PREPARED) {
            getNotificationManager().cancel(notificationId)
            stopForeground(true)
            stopSelf()
        } else if (status == MediaPlayerStatus.STOPPED || status == MediaPlayerStatus.FREE) {
            getNotificationManager().cancel(notificationId)
        } else {
            updateNotification()
        }
    }


    /**
     * A null intent, as after a sticky restart, and any unknown action are ignored; START_STICKY
     * asks the system to recreate the service if it is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            val action = intent.action
            if (action == actionPlayRadio) {
                // From FREE the player must be prepared first; playback then starts only when
                // PREPARED arrives in onStatusChange, not here.
                if (radioPlayer?.getPlayerStatus() == MediaPlayerStatus.FREE) {
                    radioPlayer?.prepareRadio()
                } else {
                    radioPlayer?.play()
                }
            } else if (action == actionPauseRadio) {
                radioPlayer?.pause()
            } else if (action == actionStopServiceRadio) {
                // Removing the observer after stop keeps any later status report from rebuilding
                // the notification of a service that is stopping.
                radioPlayer?.stop()
                radioPlayer?.removeObserver(this)
                stopForeground(true)
                stopSelf()
            } else if (action == actionPreviousRadio) {
                radioPlayer?.previousRadio()
            } else if (action == actionNextRadio) {
                radioPlayer?.nextRadio()
            }
        }
        return START_STICKY
    }

    /**
     * Every bind returns the same LocalBinder, whatever the intent holds.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }

    /**
     * Rebuilds both notification layouts from the player's current state and posts them as the
     * foreground notification; with no selected radio there is nothing to show, so the service
     * stops itself instead.
     */
    private fun updateNotification() {
        val selectedRadio = radioPlayer?.getSelectedRadio()

        if (selectedRadio == null) {
            getNotificationManager().cancel(notificationId)
            stopForeground(true)
            stopSelf()
            return
        }

        // Channels exist only from Android O; calling this on each update is harmless because
        // creating a channel with an existing id does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        }

        val remoteViews = createBigRemoteViews(selectedRadio)
        val smallRemoteViews = createSmallRemoteViews(selectedRadio)

        val notification = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_music_note_white_24dp)
                .setWhen(System.currentTimeMillis())
                .setCustomContentView(smallRemoteViews)
                .setCustomBigContentView(remoteViews)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setOngoing(true)
                .build()

        // Glide loads the radio image asynchronously into both layouts; when a bitmap arrives,
        // NotificationTarget posts the notification again under notificationId with the image set.
        updateNotificationImage(smallRemoteViews, R.id.remote_view_radio_player_image_view, selectedRadio.image, notification)
        updateNotificationImage(remoteViews, R.id.remote_view_radio_player_image_view, selectedRadio.image, notification)
        startForeground(notificationId, notification)

    }

    /**
     * Keeps only the night bits of uiMode, so the result can be compared with the
     * Configuration.UI_MODE_NIGHT_* constants.
     */
    private fun getNightMode(): Int {
        return baseContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    }

    /**
     * Only UI_MODE_NIGHT_YES picks the night layout; undefined, no, and any other value all fall
     * back to the day layout.
     */
    private fun createBigRemoteViews(selectedRadio: Radio): RemoteViews {
        return when (getNightMode()) {
            Configuration.UI_MODE_NIGHT_UNDEFINED -> createRemoteViews(selectedRadio, R.layout.remote_view_radio_player_big)
            Configuration.UI_MODE_NIGHT_NO -> createRemoteViews(selectedRadio, R.layout.remote_view_radio_player_big)
            Configuration.UI_MODE_NIGHT_YES -> createRemoteViews(selectedRadio, R.layout.remote_view_radio_player_big_night_mod)
            else -> createRemoteViews(selectedRadio, R.layout.remote_view_radio_player_big)
        }
    }

    /**
     * Same night-mode choice as createBigRemoteViews, applied to the collapsed layout.
     */
    private fun createSmallRemoteViews(selectedRadio: Radio): RemoteViews {
        return when (getNightMode()) {
            Configuration.UI_MODE_NIGHT_UNDEFINED -> createRemoteViews(selectedRadio, R.layout.remote_view_radio_player_small)
            Configuration.UI_MODE_NIGHT_NO -> createRemoteViews(selectedRadio, R.layout.remote_view_radio_player_small)
            Configuration.UI_MODE_NIGHT_YES -> createRemoteViews(selectedRadio, R.layout.remote_view_radio_player_small_night_mod)
            else -> createRemoteViews(selectedRadio, R.layout.remote_view_radio_player_small)
        }
    }

    @Suppress("DEPRECATION")
    private fun createRemoteViews(selectedRadio: Radio, layout: Int): RemoteViews {
        val remoteViews = RemoteViews(packageName, layout)
        remoteViews.setOnClickPendingIntent(R.id.remote_view_radio_player_play_button, createPendingIntent(actionPlayRadio))
        remoteViews.setOnClickPendingIntent(R.id.remote_view_radio_player_pause_button, createPendingIntent(actionPauseRadio))
        remoteViews.setOnClickPendingIntent(R.id.remote_view_radio_player_close_button, createPendingIntent(actionStopServiceRadio))
        remoteViews.setOnClickPendingIntent(R.id.remote_view_radio_player_back_button, createPendingIntent(actionPreviousRadio))
        remoteViews.setOnClickPendingIntent(R.id.remote_view_radio_player_next_button, createPendingIntent(actionNextRadio))
        remoteViews.setTextViewText(R.id.remote_view_radio_player_txt_title, selectedRadio.title)

        setImageFromResource(remoteViews, R.id.remote_view_radio_player_play_button, R.drawable.remote_view_radio_player_ic_play)
        setImageFromResource(remoteViews, R.id.remote_view_radio_player_pause_button, R.drawable.remote_view_radio_player_ic_pause)
        setImageFromResource(remoteViews, R.id.remote_view_radio_player_next_button, R.drawable.remote_view_radio_player_ic_next)
        setImageFromResource(remoteViews, R.id.remote_view_radio_player_next_button_disabled, R.drawable.remote_view_radio_player_ic_next_disabled)
        setImageFromResource(remoteViews, R.id.remote_view_radio_player_back_button, R.drawable.remote_view_radio_player_ic_back)
        setImageFromResource(remoteViews, R.id.remote_view_radio_player_back_button_disabled, R.drawable.remote_view_radio_player_ic_back_disabled)
        setImageFromResource(remoteViews, R.id.remote_view_radio_player_close_button, R.drawable.remote_view_radio_player_ic_close)

        // LOADING shows only the progress bar, PLAYING shows pause, and every other status shows
        // play; with no player the layout's own default visibility stays.
        when (radioPlayer?.getPlayerStatus()) {
            null -> {}
            MediaPlayerStatus.LOADING -> {
                remoteViews.setViewVisibility(R.id.remote_view_radio_player_progress_bar, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.remote_view_radio_player_play_button, View.GONE)
                remoteViews.setViewVisibility(R.id.remote_view_radio_player_pause_button, View.GONE)
            }
            MediaPlayerStatus.PLAYING -> {
                remoteViews.setViewVisibility(R.id.remote_view_radio_player_progress_bar, View.GONE)
                remoteViews.setViewVisibility(R.id.remote_view_radio_player_play_button, View.GONE)
                remoteViews.setViewVisibility(R.id.remote_view_radio_player_pause_button, View.VISIBLE)
            }
            else -> {
                remoteViews.setViewVisibility(R.id.remote_view_radio_player_progress_bar, View.GONE)
                remoteViews.setViewVisibility(R.id.remote_view_radio_player_play_button, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.remote_view_radio_player_pause_button, View.GONE)
            }
        }


        // While loading, all four navigation views are hidden; otherwise each of next and back
        // shows exactly one of its enabled or disabled variant, and a null player counts as having
        // no neighbour, so the disabled variant is shown.
        if (radioPlayer?.getPlayerStatus() == MediaPlayerStatus.LOADING) {
            remoteViews.setViewVisibility(R.id.remote_view_radio_player_next_button, View.GONE)
            remoteViews.setViewVisibility(R.id.remote_view_radio_player_next_button_disabled, View.GONE)
            remoteViews.setViewVisibility(R.id.remote_view_radio_player_back_button, View.GONE)
            remoteViews.setViewVisibility(R.id.remote_view_radio_player_back_button_disabled, View.GONE)
        } else {
            if (radioPlayer?.hasNextRadio() == true) {
                remoteViews.setViewVisibility(R.id.remote_view_radio_player_next_button, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.remote_view_radio_player_next_button_disabled, View.GONE)
            } else {
                remoteViews.setViewVisibility(R.id.remote_view_radio_player_next_button, View.GONE)
                remoteViews.setViewVisibility(R.id.remote_view_radio_player_next_button_disabled, View.VISIBLE)
            }

            if (radioPlayer?.hasPreviousRadio() == true) {
                remoteViews.setViewVisibility(R.id.remote_view_radio_player_back_button, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.remote_view_radio_player_back_button_disabled, View.GONE)
            } else {
                remoteViews.setViewVisibility(R.id.remote_view_radio_player_back_button, View.GONE)
                remoteViews.setViewVisibility(R.id.remote_view_radio_player_back_button_disabled, View.VISIBLE)
            }
        }

        return remoteViews
    }

    /**
     * Rasterises the drawable first, so the view gets a bitmap instead of a resource reference.
     */
    private fun setImageFromResource(remoteViews: RemoteViews, viewId: Int, id: Int) {
        remoteViews.setImageViewBitmap(viewId, drawableToBitmap(this, id))
    }

    @Suppress("DEPRECATION")
    private fun drawableToBitmap(context: Context, id: Int): Bitmap {
        val drawable = AppCompatDrawableManager.get().getDrawable(context, id)
        val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    // Loads the radio image into the given view of the already shown notification
    private fun updateNotificationImage(remoteViews: RemoteViews, id: Int, imagePath: String, notification: Notification) {
        // The target keeps the remote views, notification and id, so a finished load can update
        // that view and post the notification again.
        val notificationTarget = NotificationTarget(
                this,
                id,
                remoteViews,
                notification,
                notificationId
        )

        // The request is tied to the application context rather than to the service; CenterCrop
        // fills the view before corners are rounded with a radius of 16 pixels.
        Glide.with(applicationContext)
                .asBitmap()
                .load(imagePath)
                .transform(CenterCrop(), RoundedCorners(16))
                .into(notificationTarget)
    }

    /**
     * Low importance matches the PRIORITY_LOW used for older versions; the badge is turned off and
     * the channel is shown in full on the lock screen.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun createNotificationChannel() {
        val notificationManager: NotificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // These strings are the user-visible channel name and description shown in system
        // settings.
        val name = "Áudio"
        val descriptionText = "Esse canal é responsável por tocar áudios."
        val importance = NotificationManager.IMPORTANCE_LOW
        val channel = NotificationChannel(channelId, name, importance)
        channel.description = descriptionText
        channel.setShowBadge(false)
        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Every button uses request code 0, but the distinct actions make the intents distinct, so
     * each button keeps its own PendingIntent; Android S and later require a mutability flag, so
     * FLAG_IMMUTABLE is passed there and 0 before.
     */
    private fun createPendingIntent(action: String): PendingIntent {
        val intent = Intent(this, RadioPlayerService::class.java).setAction(action)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            PendingIntent.getService(
                    this,
                    0,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE
            )
        else
            PendingIntent.getService(
                    this,
                    0,
                    intent,
                    0
            )
    }

    /**
     * Set in onCreate and cleared in onDestroy, so other code can check whether a service instance
     * exists without binding to it; the private setter leaves only this class able to change it.
     */
    companion object {
        var running = false
            private set
    }
}
