package subscribers

import br.com.velrerix.domain.model.termsofuse.TermsOfUseResult
import logging.Logger
import org.greenrobot.eventbus.Subscribe

/**
 * Registered by VelreRixApp for the whole process: a terms-of-use check that failed is reported to
 * the app's log; a check that went through is left to the other subscribers.
 */
class ErrorView {

    @Subscribe
    fun onTermsOfUseResult(result: TermsOfUseResult) {
        val error = result.error ?: return
        Logger.logError(error, "Terms of use check failed")
    }
}
