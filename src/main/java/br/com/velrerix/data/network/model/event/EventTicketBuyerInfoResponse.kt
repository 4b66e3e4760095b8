package br.com.velrerix.data.network.model.event

/**
 * One answer the buyer gave to an event's ticket info field.
 */
data class EventTicketBuyerInfoResponse(
    val id: Int?,
    val fieldUri: String?,
    val fieldName: String?,
    val file: String?,
    val image: String?,
    val info: String?,
    val option: EventTicketInfoFieldQuestionChoiceResponse?,
    val resourceUri: String?,
)
