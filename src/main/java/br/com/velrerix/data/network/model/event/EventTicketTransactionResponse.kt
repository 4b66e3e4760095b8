package br.com.velrerix.data.network.model.event

/**
 * The payment transaction a ticket was bought in.
 */
data class EventTicketTransactionResponse(
    val id: Int?,
    val method: String?,
    val status: String?,
    val digits: String?,
)
