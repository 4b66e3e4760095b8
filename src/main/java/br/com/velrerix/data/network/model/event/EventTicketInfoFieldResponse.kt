package br.com.velrerix.data.network.model.event

/**
 * A field the buyer fills in when buying a ticket of an event.
 */
data class EventTicketInfoFieldResponse(
    val id: Int?,
    val resourceUri: String?,
    val eventUri: String?,
    val name: String?,
    val choice: String?,
    val isActive: Boolean?,
    val isRequired: Boolean?,
    val question: EventTicketInfoFieldQuestionResponse?,
    val orderId: Int?,
)
