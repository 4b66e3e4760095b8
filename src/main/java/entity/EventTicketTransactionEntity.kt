package entity

import java.io.Serializable

/**
 * The payment transaction a ticket was bought in.
 */
data class EventTicketTransactionEntity(
    val id: Int?,
    val method: String?,
    val status: String?,
    val digits: String?,
) : Serializable
