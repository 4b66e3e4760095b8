package entity

import java.io.Serializable

/**
 * One choice of a multiple-choice ticket info field; other marks the choice that asks for free text.
 */
data class EventTicketInfoFieldChoiceEntity(
    val id: Int?,
    val resourceUri: String?,
    val name: String?,
    val other: Boolean?,
    val questionUri: String?,
) : Serializable
