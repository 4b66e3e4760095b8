/*
 * Maps a transaction reply to an EventTransaction: a null id becomes 0, method and status form a
 * PaymentInfo, the digits and Pix data are copied, and payment link, ticket codes and price stay
 * null.
 */
package mapper

import br.com.velrerix.data.network.model.event.EventTransactionRequestResponse
import entity.EventTransaction
import app.mapper.Mapper
import payment.PaymentInfo

class EventTransactionRequestResponseMapper : Mapper<EventTransactionRequestResponse, EventTransaction> {
    override fun map(input: EventTransactionRequestResponse) = EventTransaction(
        id = input.id ?: 0,
        paymentInfo = PaymentInfo(
            method = input.method,
            status = input.status
        ),
        transactionDigits = input.digits,
        transactionDigitsRaw = input.digitsRaw,
        paymentLink = null,
        pixQrCode = input.pixQrCode,
        pixKey = input.pixKey,
        ticketCodes = null,
        price = null,
    )
}
