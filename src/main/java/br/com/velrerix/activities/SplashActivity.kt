package br.com.velrerix.activities

import android.os.Bundle
import app.util.AppPreferences
import br.com.velrerix.presentation.base.activity.BaseSplashActivity
import br.com.velrerix.presentation.termsofuse.TermsOfUseActivity
import subscribers.PreachFlagEvent

/**
 * The launcher: the app's splash. Everything it does (startup events, the pending-payment check,
 * the way on to the login, the home or the pending-payment screen) is [BaseSplashActivity]'s,
 * except that terms of use still to accept open the terms screen.
 */
class SplashActivity : BaseSplashActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash reads the stored member, so the preferences are opened before anything runs
        // (a second init does nothing).
        AppPreferences.init(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * While the member has terms of use to accept (the flag the app's terms check sets), the
     * splash stays behind the terms screen; accepting them starts the splash again.
     */
    override fun navigateNext() {
        // The flag counts only with a signed-in member; without one, the splash goes on as usual.
        if (AppPreferences.getInstance().user != null &&
            AppPreferences.getInstance().getBoolean(PreachFlagEvent.PENDING_TERM_KEY, false)
        ) {
            TermsOfUseActivity.start(this)
            // Finished so that Back from the terms does not return to this splash.
            finish()
            return
        }
        super.navigateNext()
    }
}
