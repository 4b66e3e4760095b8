package br.com.velrerix.data.network.model.event

/**
 * One answer to a ticket info field, sent with the ticket it belongs to.
 */
data class EventTransactionTicketAdditionalInfoRequest(
    val requiredFieldId: Int?,
    val fieldValue: String?,
    val fieldName: String?,
    val fieldTypeId: Int?,
    val fieldType: String?,
)
