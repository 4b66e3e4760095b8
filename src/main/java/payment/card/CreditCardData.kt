package payment.card

import java.io.Serializable

/**
 * A credit card saved on the server for the member: its display title, masked number, brand and
 * issuer, and the CPF of the card's holder.
 */
data class CreditCardData(
    val id: Int?,
    val title: String?,
    val mask: String?,
    val brand: String?,
    val issuer: String?,
    val personalCpf: String?,
) : Serializable
