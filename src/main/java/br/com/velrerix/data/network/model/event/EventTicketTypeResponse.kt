package br.com.velrerix.data.network.model.event

/**
 * A ticket type of an event: its price, how many there are and were sold, its sale period and the
 * small groups it is meant for. currency is not sent with the ticket type: the event's or the
 * ticket's currency is set on it before mapping.
 */
data class EventTicketTypeResponse(
    val id: Int,
    val available: Boolean?,
    val name: String?,
    val price: Double?,
    val quantity: Int?,
    val resourceUri: String?,
    val totalSold: Int?,
    val startDate: String?,
    val endDate: String?,
    val smallGroupsNames: List<String>?,
    var currency: String? = null,
)
