package subscribers

import app.util.AppPreferences
import br.com.velrerix.domain.model.termsofuse.TermsOfUseResult
import org.greenrobot.eventbus.Subscribe

/**
 * Registered by VelreRixApp: when the terms-of-use check answers that no term is pending (all
 * accepted), the pending-term flag is cleared so the splash goes on.
 */
class TermsAcceptedEvent {

    @Subscribe
    fun onTermsOfUseResult(result: TermsOfUseResult) {
        if (result.success == false) {
            AppPreferences.getInstance().setBoolean(PreachFlagEvent.PENDING_TERM_KEY, false)
        }
    }
}
