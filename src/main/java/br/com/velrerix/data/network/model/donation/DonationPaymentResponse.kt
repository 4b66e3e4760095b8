package br.com.velrerix.data.network.model.donation

/**
 * The server's answer to a donation: its id and status, and the pix code or the billet (link and
 * digitable line) to pay it with; both null for a card payment.
 */
data class DonationPaymentResponse(
    val id: Long?,
    val status: String?,
    val pix: Pix?,
    val billet: Billet?,
) {
    /**
     * The code to pay a pix donation with; it may be absent.
     */
    data class Pix(val code: String?)
    /**
     * The billet's link and digitable line; either may be absent.
     */
    data class Billet(val url: String?, val digitableLine: String?)
}
