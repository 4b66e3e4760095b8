package br.com.velrerix.data.network.model.event

/**
 * A ticket bought by the member, with its owner, ticket type, event and transaction. currency is
 * set from the transaction the ticket came in when it is not sent with the ticket.
 */
data class EventTicketResponse(
    val id: Int?,
    val code: String?,
    val shortCode: String?,
    val price: Double?,
    var currency: String?,
    val status: String?,
    val method: String?,
    val fullName: String?,
    val owner: EventTicketUserResponse?,
    val ticketType: EventTicketTypeResponse?,
    val ticketEvent: EventTicketEventResponse?,
    val transaction: EventTicketTransactionResponse?,
)
