package entity

import br.com.velrerix.domain.model.currency.Money
import java.io.Serializable
import payment.PaymentInfo

/**
 * A ticket purchase: how it was paid, the billet digits or pix code and key to pay it with, its
 * price, and the event and tickets it was for when the server sends them.
 */
data class EventTransaction(
    val id: Int,
    val paymentInfo: PaymentInfo,
    val transactionDigits: String?,
    val transactionDigitsRaw: String?,
    val price: Money?,
    val pixQrCode: String?,
    val pixKey: String?,
    val event: Event? = null,
    val tickets: List<EventTransactionTicket>? = null,
    val paymentLink: String? = null,
    val ticketCodes: List<String>? = null,
) : Serializable
