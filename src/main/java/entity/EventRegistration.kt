package entity

import java.io.Serializable
import payment.model.PaymentData

/**
 * A purchase of tickets of one event: the tickets and how they are paid.
 */
data class EventRegistration(
    val eventId: Int?,
    val tickets: List<EventTransactionTicket>,
    val paymentData: PaymentData,
) : Serializable
