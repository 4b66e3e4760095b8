package entity

import java.io.Serializable

/**
 * A field the buyer fills in when buying a ticket; option is its question, value the answer given.
 */
data class EventTicketInfoFieldEntity(
    val id: Int?,
    val resourceUri: String?,
    val eventUri: String?,
    val name: String?,
    val value: String?,
    val isActive: Boolean?,
    val isRequired: Boolean?,
    val option: EventTicketInfoOption?,
    val orderId: Int?,
) : Serializable
