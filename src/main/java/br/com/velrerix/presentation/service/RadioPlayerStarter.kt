package br.com.velrerix.presentation.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import br.com.velrerix.models.player.MediaPlayerStatus
import br.com.velrerix.models.player.Radio

/**
 * How the app plays a radio in [RadioPlayerService]: it binds the service (its LocalBinder hands
 * the player in-process), gives the player the radios and the chosen one, then starts it with the
 * PLAY_RADIO action its notification sends too, so it goes on playing when the binding ends. A
 * player busy with another radio is stopped first, so the chosen one is prepared.
 */
object RadioPlayerStarter {

    const val ACTION_PLAY_RADIO = "br.com.velrerix.vndvivendonovodeus.ACTION.PLAY_RADIO"

    fun play(context: Context, radios: List<Radio>, position: Int) {
        // Binding through the application context keeps the connection off the calling screen's
        // lifetime.
        val app = context.applicationContext
        val service = Intent(app, RadioPlayerService::class.java)
        app.bindService(service, object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
                (binder as? RadioPlayerService.LocalBinder)?.getService()?.radioPlayer?.let { player ->
                    if (player.getPlayerStatus() != MediaPlayerStatus.FREE && player.getSelectedRadio() != radios.getOrNull(position)) {
                        player.stop()
                    }
                    player.setRadioList(radios)
                    player.setSelectedRadioPos(position)
                }
                // Started even when the binder is not a LocalBinder, so the service still gets
                // PLAY_RADIO.
                app.startService(Intent(service).setAction(ACTION_PLAY_RADIO))
                // Unbinding only after startService keeps the service from being unbound and
                // unstarted in between.
                app.unbindService(this)
            }

            override fun onServiceDisconnected(name: ComponentName?) {}
        }, Context.BIND_AUTO_CREATE)
    }
}
