package br.com.velrerix.presentation.donation.options

import br.com.velrerix.domain.model.donation.DonationType

/**
 * What the donations screen lists: the donation types that are not highlighted, the highlighted
 * ones (each type is in exactly one of the two lists, in the server's order) and whether the bank
 * accounts group is shown.
 */
data class DonationTypesData(
    val donationTypes: List<DonationType>,
    val highlightedDonationTypes: List<DonationType>,
    val showBankAccounts: Boolean,
)
