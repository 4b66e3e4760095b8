/*
 * Click handler that, when invoked, navigates the given controller to the KidsNavigation.Home
 * destination.
 */
package br.com.velrerix.presentation.kids.screens.check_in

import androidx.navigation.NavHostController
import br.com.velrerix.presentation.kids.navigation.KidsNavigation

class NavigateToKidsHome(private val navHostController: NavHostController) : (() -> Unit) {
    override fun invoke() {
        navigateBack()
    }

    private fun navigateBack() {
        KidsNavigation.Home.navigate(navHostController)
    }
}
