package entity

import java.io.Serializable

/**
 * The question of a ticket info field, with its choices when it is multiple-choice.
 */
data class EventTicketInfoOption(
    val id: Int?,
    val resourceUri: String?,
    val eventUri: String?,
    val title: String?,
    val isActive: Boolean?,
    val isReusable: Boolean?,
    val questionType: String?,
    val tertiaryGroup: String?,
    val origin: String?,
    val multipleChoices: List<EventTicketInfoFieldChoiceEntity>?,
) : Serializable
