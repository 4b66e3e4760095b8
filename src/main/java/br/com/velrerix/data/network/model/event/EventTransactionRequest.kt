package br.com.velrerix.data.network.model.event

import br.com.velrerix.data.network.model.paymentnew.PaymentDataRequest

/**
 * The body sent to buy tickets of an event: the tickets and how they are paid.
 */
data class EventTransactionRequest(
    val eventId: Int?,
    val tickets: List<EventTransactionTicketRequest>,
    val paymentData: PaymentDataRequest,
)
