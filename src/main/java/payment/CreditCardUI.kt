package payment

import br.com.velrerix.models.CreditCard

/**
 * A card as the donation sheet lists it: its id (null for a card given for one payment only), the
 * holder's name, the brand, the masked number, and the card itself when the member typed it on
 * the device.
 */
data class CreditCardUI(
    val id: Int?,
    val name: String?,
    val brand: String?,
    val cardNumber: String?,
    val card: CreditCard? = null,
)
