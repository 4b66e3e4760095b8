/*
 * Switches the donation screen between four exclusive states: loading, error, empty and main
 * content. Each state function shows one container and hides the other three. Separate show and
 * hide pairs toggle the projects, highlight and account groups. These pairs never touch the state
 * containers, so callers combine them with a state function.
 */
package br.com.velrerix.presentation.donation.options

import br.com.velrerix.presentation.base.extensions.hide
import br.com.velrerix.presentation.base.extensions.show
import br.com.velrerix.vndvivendonovodeus.R
import app.databinding.FragmentDonationsBinding as DonationLayoutBinding

fun DonationLayoutBinding.showLoadingState() {
    viewLoad.viewContainerLoad.show()
    donationViewContainerMain.hide()
    viewEmpty.viewContainerEmpty.hide()
    viewError.viewContainerError.hide()
}

fun DonationLayoutBinding.showErrorState(errorMessage: String) {
    viewLoad.viewContainerLoad.hide()
    donationViewContainerMain.hide()
    viewEmpty.viewContainerEmpty.hide()
    viewError.viewContainerError.show()
    // The message stays on the error view until another call replaces it.
    viewError.tvErrorMessage.text = errorMessage
}

fun DonationLayoutBinding.showEmptyState() {
    viewEmpty.viewContainerEmpty.show()
    viewLoad.viewContainerLoad.hide()
    donationViewContainerMain.hide()
    viewError.viewContainerError.hide()
    // The empty text is a fixed resource, unlike the error state, which takes its message from the
    // caller.
    viewEmpty.tvMessageText.setText(R.string.donation_type_empty_text)
}

fun DonationLayoutBinding.showProjectsGroup() {
    donationGrpProjects.show()
}

fun DonationLayoutBinding.hideProjectsGroup() {
    donationGrpProjects.hide()
}

fun DonationLayoutBinding.showHighlightGroup() {
    donationGrpHighlight.show()
}

fun DonationLayoutBinding.hideHighlightGroup() {
    donationGrpHighlight.hide()
}

fun DonationLayoutBinding.showAccountGroup() {
    donationGrpAccount.show()
}

fun DonationLayoutBinding.hideAccountGroup() {
    donationGrpAccount.hide()
}

/**
 * It hides the overlays first, then reveals the main container, and leaves the group visibilities
 * as they were.
 */
fun DonationLayoutBinding.showContentOnly() {
    viewLoad.viewContainerLoad.hide()
    viewError.viewContainerError.hide()
    viewEmpty.viewContainerEmpty.hide()
    donationViewContainerMain.show()
}
