/*
 * Runs a service that wraps the Player returned by MusicPlayer.getInstance and mirrors its state
 * in an ongoing foreground notification. In onCreate it takes that player and registers itself as
 * a callback, so onStarted and onPaused rebuild the notification from the current audio's title,
 * author and a play or pause icon. The notification's buttons send intents back to this same
 * service, and onStartCommand dispatches them: a toggle plays or pauses, and a stop unregisters,
 * stops the player and leaves the foreground. Apart from getCurrentAudio and stop, the Player
 * methods forward to player without a null check, so they rely on onCreate having run first.
 */
package br.com.velrerix.presentation.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import br.com.velrerix.models.player.Audio;
import br.com.velrerix.models.player.MusicPlayer;
import br.com.velrerix.models.player.Player;
import br.com.velrerix.presentation.base.activity.BaseSplashActivity;
import br.com.velrerix.vndvivendonovodeus.R;

import app.util.AppLog;

public class MediaPlayerService extends Service implements Player, Player.Callback {
    public static final String TAG = AppLog.tagFor(MediaPlayerService.class);

    /**
     * Returned by every onBind call; LocalBinder declares no members of its own.
     */
    public final Binder binder = new LocalBinder();
    /**
     * Set only in onStarted and read by both remote view builders, so it is null until the player
     * first reports a start.
     */
    public Audio currentAudio;
    public Player player;
    /**
     * Created on the first build and reused afterwards; texts, click intents and icon are
     * overwritten on each notification refresh.
     */
    public RemoteViews remoteView;
    public RemoteViews smallRemoteView;

    public class LocalBinder extends Binder {
    }

    /**
     * Uses classes that exist only on API 26 and later, which is why showNotification calls it
     * only on O or newer; creating a channel whose id already exists does not add a second
     * channel, so calling it on every refresh is allowed.
     */
    public final void createNotificationChannel() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Must match the id given to NotificationCompat.Builder in showNotification, otherwise the
        // notification has no channel to be posted on.
        String channelId = "channel_play_music";
        NotificationChannel notificationChannel = new NotificationChannel(channelId, "Áudio", NotificationManager.IMPORTANCE_LOW);
        notificationChannel.setDescription("Esse canal é responsável por tocar áudios.");
        notificationChannel.setShowBadge(false);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        notificationManager.createNotificationChannel(notificationChannel);
    }

    /**
     * Fills the expanded layout; it reads currentAudio and player, so it needs onStarted to have
     * set the audio first.
     */
    public final RemoteViews buildRemoteView() {
        if (remoteView == null) {
            remoteView = new RemoteViews(getPackageName(), R.layout.remote_view_music_player);
        }

        remoteView.setTextViewText(R.id.remote_view_music_player_txt_title, currentAudio.getTitle());
        remoteView.setTextViewText(R.id.remote_view_music_player_txt_author, currentAudio.getAuthor());

        // Both buttons target this service, so taps arrive in onStartCommand with these actions,
        // not in an activity.
        remoteView.setOnClickPendingIntent(R.id.remote_view_music_player_layout_close, createServicePendingIntent("br.com.velrerix.vndvivendonovodeus.ACTION.STOP_SERVICE"));
        remoteView.setOnClickPendingIntent(R.id.remote_view_music_player_layout_play_or_pause, createServicePendingIntent("br.com.velrerix.vndvivendonovodeus.ACTION.PLAY_TOGGLE"));

        // The icon shows what a tap would do: a pause icon while playing and a play icon
        // otherwise.
        if (player.isPlaying()) {
            remoteView.setImageViewResource(R.id.remote_view_music_player_img_play_or_pause, R.drawable.ic_pause_black_36dp);
        } else {
            remoteView.setImageViewResource(R.id.remote_view_music_player_img_play_or_pause, R.drawable.ic_play_arrow_black_36dp);
        }

        return remoteView;
    }

    /**
     * Same steps as buildRemoteView for the collapsed layout, with its own view ids and 24dp
     * icons.
     */
    public final RemoteViews buildSmallRemoteView() {
        if (smallRemoteView == null) {
            smallRemoteView = new RemoteViews(getPackageName(), R.layout.remote_view_music_player_small);
        }

        smallRemoteView.setTextViewText(R.id.remote_view_music_player_small_txt_title, currentAudio.getTitle());
        smallRemoteView.setTextViewText(R.id.remote_view_music_player_small_txt_author, currentAudio.getAuthor());

        smallRemoteView.setOnClickPendingIntent(R.id.remote_view_music_player_small_btn_stop, createServicePendingIntent("br.com.velrerix.vndvivendonovodeus.ACTION.STOP_SERVICE"));
        smallRemoteView.setOnClickPendingIntent(R.id.remote_view_music_player_small_btn_play_or_pause, createServicePendingIntent("br.com.velrerix.vndvivendonovodeus.ACTION.PLAY_TOGGLE"));

        if (player.isPlaying()) {
            smallRemoteView.setImageViewResource(R.id.remote_view_music_player_small_img_play_or_pause, R.drawable.ic_pause_black_24dp);
        } else {
            smallRemoteView.setImageViewResource(R.id.remote_view_music_player_small_img_play_or_pause, R.drawable.ic_play_arrow_black_24dp);
        }

        return smallRemoteView;
    }

    /**
     * Called from onStarted and onPaused, so the notification is rebuilt each time playback starts
     * or pauses.
     */
    public final void showNotification() {
        Intent intent = new Intent(this, BaseSplashActivity.class);
        // Tapping the notification body opens the splash activity. The immutable flag states the
        // mutability that recent Android versions require for PendingIntents.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }

        // The small view is used when the notification is collapsed and the big view when it is
        // expanded; setOngoing keeps the user from swiping it away while the service runs.
        Notification notification = new NotificationCompat.Builder(this, "channel_play_music")
                .setSmallIcon(R.drawable.ic_music_note_white_24dp)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent)
                .setCustomContentView(buildSmallRemoteView())
                .setCustomBigContentView(buildRemoteView())
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setOngoing(true)
                .build();

        // Each call reuses id 1, so it replaces the notification already shown instead of posting
        // another one.
        startForeground(1, notification);
    }

    @Override
    public Audio getCurrentAudio() {
        // Returns null while no player has been set, that is, before onCreate.
        if (player != null) {
            return player.getCurrentAudio();
        }
        return null;
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        AppLog.logDebug(TAG, "Creating player service.");

        // Registering here is what routes start and pause events into showNotification.
        player = MusicPlayer.getInstance();
        player.registerCallback(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        AppLog.logDebug(TAG, "Destroying player service.");

        // Releases the shared player when the system tears the service down.
        player.releasePlayer();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With START_STICKY the system can restart the service with a null intent; that case does
        // nothing.
        if (intent != null) {
            String action = intent.getAction();
            if ("br.com.velrerix.vndvivendonovodeus.ACTION.PLAY_TOGGLE".equals(action)) {
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.play();
                }
            } else if ("br.com.velrerix.vndvivendonovodeus.ACTION.STOP_SERVICE".equals(action)) {
                // Unregisters before stopping, so no later onStarted or onPaused from the player
                // can call showNotification and put the service back in the foreground.
                player.unregisterCallback(this);
                player.stop();

                // true also removes the notification; stopSelf then ends the service.
                stopForeground(true);
                stopSelf();
            }
        }
        return START_STICKY;
    }

    @Override
    public void onStarted(Audio audio) {
        // Must be stored before showNotification, because both remote view builders read it.
        this.currentAudio = audio;

        showNotification();
    }

    @Override
    public boolean isPlaying(Audio audio) {
        return player.isPlaying(audio);
    }

    /**
     * All calls use request code 0, but PendingIntent matching compares intent actions, so the
     * stop and toggle intents stay distinct and neither overwrites the other.
     */
    public final PendingIntent createServicePendingIntent(String action) {
        Intent serviceIntent = new Intent(this, MediaPlayerService.class);
        serviceIntent.setAction(action);
        return PendingIntent.getService(this, 0, serviceIntent, PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void change(Audio audio) {
        player.change(audio);
    }

    @Override
    public void changeToDisk(Audio audio) {
        player.changeToDisk(audio);
    }

    @Override
    public int getDuration() {
        return player.getDuration();
    }

    @Override
    public int getProgress() {
        return player.getProgress();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onPaused() {
        // Rebuilding on pause swaps the button icon back to play.
        showNotification();
    }

    @Override
    public void onPrepareStatusChange(boolean isPreparing) {

    }

    @Override
    public void onStopped() {

    }

    @Override
    public boolean pause() {
        return player.pause();
    }

    @Override
    public void play() {
        player.play();
    }

    @Override
    public void prepare(Audio audio) {
        player.prepare(audio);
    }

    @Override
    public void registerCallback(Callback callback) {
        player.registerCallback(callback);
    }

    @Override
    public void releasePlayer() {
        player.releasePlayer();
    }

    @Override
    public void seekTo(long position) {
        player.seekTo(position);
    }

    @Override
    public boolean stop() {
        // Returns false without stopping anything when no player has been set.
        return player != null && player.stop();
    }

    @Override
    public void unregisterCallback(Callback callback) {
        player.unregisterCallback(callback);
    }
}
