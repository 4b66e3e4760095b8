/*
 * Collects the unlock flow for EventTicketPurchaseViewModel.unlockUser, holding each emission
 * until the shared flag turns true after the view model's delay. Only then does it set
 * donationState to Success.
 */
package br.com.velrerix.presentation.event.pages.ticket_purchase

import br.com.velrerix.domain.usecase.user.UserUnlockResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import state.DonationScreenState

class UnlockUserFlowCollector(private val returnResponseToUser: Ref.BooleanRef, private val model: EventTicketPurchaseViewModel) :
    FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        waitUserResponse()

        model.donationState.value = DonationScreenState.Success(UserUnlockResult(false))

    }

    // Polls every 100 ms until the answer may be shown to the user
    private tailrec suspend fun waitUserResponse() {
        when {
            // The flag is written by another coroutine, so it is read again on each pass.
            returnResponseToUser.element -> return

            else -> return run {
                delay(100)

                return waitUserResponse()
            }
        }
    }

}
