package br.com.velrerix.data.network.model.event

/**
 * One ticket to buy, with the answers to the event's ticket info fields.
 */
data class EventTransactionTicketRequest(
    val ticketId: Int?,
    val additionalInfo: List<EventTransactionTicketAdditionalInfoRequest>,
)
