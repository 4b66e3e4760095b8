package br.com.velrerix.presentation.donation

import androidx.annotation.StringRes
import br.com.velrerix.vndvivendonovodeus.R

/**
 * The title and subtitle a donation's success screen shows for each payment method.
 */
enum class DonationSuccessUIComponents(
    @StringRes val titleResource: Int,
    @StringRes val subtitleResource: Int,
) {
    /**
     * Each method pairs a title resource with a subtitle resource. A new method needs both.
     */
    PIX(R.string.donation_pix_success_title, R.string.payment_pix_success_hint_copy_barcode_full_string),
    BILLET(R.string.donation_billet_success_title, R.string.payment_billet_success_hint_barcode),
    CREDIT_CARD(R.string.payment_credit_card_success_title, R.string.payment_credit_card_success_msg),
}
