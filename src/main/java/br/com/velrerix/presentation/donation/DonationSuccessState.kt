package br.com.velrerix.presentation.donation

/**
 * What a successful donation leaves to show: which copy-and-paste pop-up applies (billet or Pix),
 * the billet's or Pix's link, the code to copy (billet digitable line or Pix code) and the texts
 * of the payment method.
 */
data class DonationSuccessState(
    val billetCopyAndPastePopUp: Boolean,
    val pixCopyAndPastePopUp: Boolean,
    val url: String? = null,
    val pixCopyAndPasteContent: String? = null,
    val uiComponents: DonationSuccessUIComponents,
)
