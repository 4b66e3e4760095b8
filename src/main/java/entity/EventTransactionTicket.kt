package entity

import java.io.Serializable

/**
 * A ticket being bought, with the answers to the event's ticket info fields.
 */
data class EventTransactionTicket(
    val ticketId: Int?,
    val additionalInfo: List<EventTicketInfoRequest>,
) : Serializable
