/*
 * Handles the check-in confirm click. With the printer module active it navigates straight to the
 * kids check-in screen; otherwise it asks the view model to create the check-in.
 */
package br.com.velrerix.presentation.kids.screens.check_in

import androidx.navigation.NavHostController

class KidsCheckInConfirmClick(
    private val viewModel: KidsCheckInViewModel,
    private val navHostController: NavHostController
) : (() -> Unit) {
    override fun invoke() {
        confirm()
    }

    private fun confirm() {
        if (viewModel.isUsingPrinterModule()) {
            val kidsCards = viewModel.buildKidCards()
            // Null names and photo URIs become empty strings. Children who share a full name
            // collapse into one map entry, and the last card wins.
            val kidsDataMap = kidsCards.associate { it.kidFullName.orEmpty() to it.kidPhotoUri.orEmpty() }
            navigateToKidsCheckIn(navHostController, kidsDataMap, kidsCards)
        } else
            viewModel.createCheckIn()
    }
}
