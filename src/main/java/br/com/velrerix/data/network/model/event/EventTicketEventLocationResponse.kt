package br.com.velrerix.data.network.model.event

/**
 * The address of the event a ticket belongs to.
 */
data class EventTicketEventLocationResponse(
    val address: String?,
    val addressComplement: String?,
    val addressNumber: String?,
    val city: String?,
    val country: String?,
    val neighborhood: String?,
    val state: String?,
    val zipCode: String?,
)
