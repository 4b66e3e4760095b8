package br.com.velrerix.presentation.donation

/**
 * The payment method chosen on the donation screen.
 */
enum class PaymentTypeUI {
    /**
     * There is no Pix value here, though DonationSuccessUIComponents has a PIX entry.
     */
    BILLET,
    CREDIT_CARD,
}
