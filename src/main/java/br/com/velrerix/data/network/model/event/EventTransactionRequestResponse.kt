package br.com.velrerix.data.network.model.event

/**
 * The server's answer to a ticket purchase: the transaction made and, for pix, its code and key.
 */
data class EventTransactionRequestResponse(
    val id: Int?,
    val method: String?,
    val status: String?,
    val digits: String?,
    val digitsRaw: String?,
    val pixQrCode: String?,
    val pixKey: String?,
)
