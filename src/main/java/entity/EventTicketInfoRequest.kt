package entity

import java.io.Serializable

/**
 * One answer to a ticket info field, kept with the ticket being bought.
 */
data class EventTicketInfoRequest(
    val requiredFieldId: Int?,
    val fieldValue: String?,
    val fieldName: String?,
    val fieldTypeId: Int?,
    val fieldType: String?,
) : Serializable
