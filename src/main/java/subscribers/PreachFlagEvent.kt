package subscribers

import app.util.AppPreferences
import br.com.velrerix.domain.model.termsofuse.TermsOfUseResult
import org.greenrobot.eventbus.Subscribe

/**
 * Registered by VelreRixApp: when the terms-of-use check (PreachFlagUseCase) answers that a term
 * is still to be accepted, it stores the flag the splash reads to hold the member there.
 */
class PreachFlagEvent {

    @Subscribe
    fun onTermsOfUseResult(result: TermsOfUseResult) {
        if (result.success == true) {
            AppPreferences.getInstance().setBoolean(PENDING_TERM_KEY, true)
        }
    }

    companion object {
        const val PENDING_TERM_KEY = "IS_THERE_A_PENDING_TERM"
    }
}
