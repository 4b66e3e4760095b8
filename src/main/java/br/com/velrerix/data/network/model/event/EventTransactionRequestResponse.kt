package br.com.velrerix.data.network.model.event

import br.com.velrerix.domain.model.paymentnew.PaymentMethod

/**
 * The server's answer to a ticket purchase: the transaction made and, for pix, its code and key.
 */
data class EventTransactionRequestResponse(
    val id: Int?,
    val method: PaymentMethod?,
    val status: String?,
    val digits: String?,
    val digitsRaw: String?,
    val pixQrCode: String?,
    val pixKey: String?,
)
