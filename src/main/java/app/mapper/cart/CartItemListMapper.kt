/*
 * Collapses a list of cart products into one CartItem per distinct id, with the number of repeats
 * as the quantity.
 */
package app.mapper.cart

import mapper.CellMemberListMapper
import shop.CartProduct
import app.util.CartItem

/**
 * Mapeia Cart items removendo duplicidades
 */
class CartItemListMapper : CellMemberListMapper<List<CartProduct>, List<CartItem>> {
    override fun map(input: List<CartProduct>) = input.toCartItems()

    internal fun List<CartProduct>.toCartItems(): List<CartItem> {
        // `distinctBy` keeps the first product for each id, in first-seen order, so its title and
        // price win. For example, [A, B, A] gives A with quantity 2 and B with quantity 1, and a
        // null price becomes 0.0.
        val uniques = distinctBy { it.id }
        return uniques.map { uniqueProduct ->
            CartItem(
                productId = uniqueProduct.id,
                title = uniqueProduct.title,

                unitPrice = uniqueProduct.price?.amount?.toDouble() ?: 0.0,

                quantity = count { it.id == uniqueProduct.id },
            )
        }
    }
}
