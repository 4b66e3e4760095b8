package app.util

/**
 * One line of the cart: a product, its unit price and how many of it were put in.
 */
data class CartItem(
    val productId: Int,
    val title: String?,
    val unitPrice: Double,
    val quantity: Int,
)
