package br.com.velrerix.data.network.model.event

/**
 * One choice of a multiple-choice ticket info question; isOther marks the free-text choice.
 */
data class EventTicketInfoFieldQuestionChoiceResponse(
    val id: Int?,
    val resourceUri: String?,
    val name: String?,
    val isOther: Boolean?,
    val questionUri: String?,
)
