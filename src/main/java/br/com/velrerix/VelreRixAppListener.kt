package br.com.velrerix

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.util.AppPreferences

/**
 * Observes the whole process (ProcessLifecycleOwner): each time the app comes to the foreground
 * with a member signed in, the terms of use are checked again without forcing a new request.
 */
class VelreRixAppListener(private val app: VelreRixApp) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        // The process reaches onStart once per return to the foreground, not once per screen.
        // Without a member there are no terms to check.
        if (AppPreferences.getInstance().user != null) {
            app.checkTermsOfUse(false)
        }
    }
}
