package subscribers

import br.com.velrerix.models.Message
import logging.Logger
import org.greenrobot.eventbus.Subscribe

/**
 * Registered by VelreRixApp for the whole process: a terms-of-use answer (PreachFlagUseCase) that
 * carries an error is reported to the app's log; a success is left to the other subscribers.
 */
class ErrorView {

    @Subscribe
    fun onTermsOfUseAnswer(answer: Message) {
        // Only answers that carry an error are logged. Successes return here silently.
        val error = answer.error ?: return
        Logger.logWarning("Terms of use check failed: %s", error.message)
    }
}
