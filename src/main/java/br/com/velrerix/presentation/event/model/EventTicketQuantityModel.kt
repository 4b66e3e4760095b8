/*
 * Shows a cart product's description, its multiplier as e.g. "x2", and its price text, which is
 * empty when no price is set.
 */
package br.com.velrerix.presentation.event.model

import shop.CartProduct

class EventTicketQuantityModel(
    private val entity: CartProduct,
    private val multiplier: Int
) {
    val title: String
        get() = entity.description

    val quantityText: String
        get() = "x$multiplier"

    val priceText: String
        get() = entity.price?.toString().orEmpty()
}
