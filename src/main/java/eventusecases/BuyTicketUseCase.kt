package eventusecases

import app.data.remote.EventRemote
import br.com.velrerix.common.model.Result
import entity.EventRegistration
import entity.EventTransaction
import entity.EventTransactionTicket
import payment.model.PaymentData
import kotlin.coroutines.cancellation.CancellationException

/**
 * Buys the chosen tickets of one event (the ticket purchase's last step): the event's id, the
 * tickets with their info-field answers, and how they are paid (null for free tickets, sent as a
 * "FREE" payment of no amount). Answers the transaction made (its pix code or billet digits), or
 * Result.Error with the server's message.
 */
class BuyTicketUseCase(private val repository: EventRemote) {

    @Suppress("UNCHECKED_CAST")
    suspend fun execute(eventId: String, tickets: List<EventTransactionTicket>, paymentData: PaymentData?): Result<EventTransaction> =
        try {
            // A non-numeric eventId goes out as a null id instead of failing here; null
            // paymentData becomes a FREE payment with no amount.
            val registration = EventRegistration(
                eventId.toIntOrNull(),
                tickets,
                paymentData ?: PaymentData(paymentMethod = "FREE", money = null, isPreapproved = false),
            )
            repository.buyTickets(registration) as Result<EventTransaction>
        } catch (e: CancellationException) {
            // Rethrown so cancelling the caller's coroutine still stops it rather than turning
            // into Result.Error.
            throw e
        } catch (e: Exception) {
            Result.Error(Result.Error.Type.GENERIC, message = e.message)
        }
}
