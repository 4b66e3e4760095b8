package br.com.velrerix.activities

import android.os.Bundle
import app.util.AppPreferences
import br.com.velrerix.presentation.base.activity.BaseSplashActivity

/**
 * The launcher: the app's splash. Everything it does (startup events, the pending-payment check,
 * the way on to the login, the home or the pending-payment screen) is [BaseSplashActivity]'s.
 */
class SplashActivity : BaseSplashActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash reads the stored member, so the preferences are opened before anything runs
        // (a second init does nothing).
        AppPreferences.init(this)
        super.onCreate(savedInstanceState)
    }
}
