package br.com.velrerix.data.network.model.kids

/** A reservation to create: the classroom and the kid, each by resource URI. */
data class ReservationRequest(
    val kidsClass: String,
    val kid: String,
)
