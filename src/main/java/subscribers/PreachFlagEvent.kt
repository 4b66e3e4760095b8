package subscribers

import app.util.AppPreferences
import br.com.velrerix.models.Message
import org.greenrobot.eventbus.Subscribe

/**
 * Registered by VelreRixApp: when the terms-of-use check (PreachFlagUseCase) answers that the
 * member's terms are accepted, the pending-term flag the splash reads is cleared, so the splash
 * goes on.
 */
class PreachFlagEvent {

    @Subscribe
    fun onTermsOfUseAnswer(answer: Message) {
        // A failed answer leaves the flag as it was. ErrorView logs such answers.
        if (answer.isSuccess) {
            AppPreferences.getInstance().setBoolean(PENDING_TERM_KEY, false)
        }
    }

    companion object {
        /**
         * This is the stored key. LogoutEvent clears it too, so both must use this constant.
         */
        const val PENDING_TERM_KEY = "IS_THERE_A_PENDING_TERM"
    }
}
