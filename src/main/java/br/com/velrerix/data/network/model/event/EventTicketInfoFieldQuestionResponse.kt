package br.com.velrerix.data.network.model.event

/**
 * The question behind a ticket info field, with its choices when it is multiple-choice.
 */
data class EventTicketInfoFieldQuestionResponse(
    val id: Int?,
    val resourceUri: String?,
    val eventResourceUri: String?,
    val title: String?,
    val isActive: Boolean?,
    val isReusable: Boolean?,
    val questionType: String?,
    val tertiaryGroup: String?,
    val origin: String?,
    val multipleChoices: List<EventTicketInfoFieldQuestionChoiceResponse>?,
)
