package br.com.velrerix.domain.model.kids

/**
 * A reservation to create: the classroom's resource URI and the kid's resource URI.
 */
data class Reservation(
    val classroom: String,
    val child: String,
)
