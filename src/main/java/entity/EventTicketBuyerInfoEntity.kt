package entity

import java.io.Serializable

/**
 * One answer the buyer gave to a ticket info field; fieldOption is the choice picked, for a multiple-choice field.
 */
data class EventTicketBuyerInfoEntity(
    val id: Int?,
    val fieldUri: String?,
    val fieldName: String?,
    val file: String?,
    val image: String?,
    val info: String?,
    val fieldOption: EventTicketInfoFieldChoiceEntity?,
    val resourceUri: String?,
) : Serializable
