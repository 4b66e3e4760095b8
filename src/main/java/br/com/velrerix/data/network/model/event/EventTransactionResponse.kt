package br.com.velrerix.data.network.model.event

import br.com.velrerix.domain.model.paymentnew.PaymentMethod
import java.math.BigDecimal

/**
 * A ticket purchase of the member: how it was paid, its price, the pix code or billet digits, the
 * event and the tickets bought.
 */
data class EventTransactionResponse(
    val id: Int,
    val method: PaymentMethod?,
    val status: String?,
    val digits: String?,
    val digitsRaw: String?,
    val price: BigDecimal?,
    val currency: String?,
    val pixQrCode: String?,
    val pixKey: String?,
    val event: EventTicketEventResponse?,
    val tickets: List<EventTicketResponse>?,
)
