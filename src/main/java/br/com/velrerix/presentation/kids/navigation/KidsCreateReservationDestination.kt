/*
 * Registers the booking flow: the date screen, and a nested wizard graph with the kids page and
 * the review page. All three screens use one CreateKidsReservationViewModel, kept in the date
 * screen's back stack entry, so what one page picks the next one sees. The wizard pages find that
 * entry by route and ask for the view model with it as owner. The instance comes from Koin's
 * global container, through a factory.
 */
package br.com.velrerix.presentation.kids.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import br.com.velrerix.presentation.kids.screens.create_reservation.CreateKidsReservationAvailability
import br.com.velrerix.presentation.kids.screens.create_reservation.CreateKidsReservationKidsPage
import br.com.velrerix.presentation.kids.screens.create_reservation.CreateKidsReservationMainScreen
import br.com.velrerix.presentation.kids.screens.create_reservation.CreateKidsReservationReviewPage
import br.com.velrerix.presentation.kids.screens.create_reservation.CreateKidsReservationViewModel
import br.com.velrerix.presentation.kids.screens.create_reservation.CreateKidsReservationWizardDestination
import br.com.velrerix.presentation.kids.screens.create_reservation.WizardDestinations
import org.koin.core.context.GlobalContext

/**
 * Booking kids into a class: the date screen, with what its date load raises drawn over it (the
 * wizard it opens is kidsCreateReservationWizardDestination).
 */
fun NavGraphBuilder.kidsCreateReservationDestination(navController: NavHostController) {
    // Scoped to this entry, so the view model lives while the date screen is on the back stack.
    composable(KidsNavigation.CreateReservationRoutes.destination) { entry ->
        val viewModel = bookingViewModel(entry)
        CreateKidsReservationMainScreen(viewModel, navController)
        // Both screens get the same instance.
        CreateKidsReservationAvailability(viewModel, navController)
    }
}

/** The booking's wizard (the kids and their classrooms, the review), sharing the date screen's view model. */
fun NavGraphBuilder.kidsCreateReservationWizardDestination(navController: NavHostController) {
    // Navigating to the base route opens the nested graph at the kids page.
    navigation(
        startDestination = WizardDestinations.Kids.route,
        route = CreateKidsReservationWizardDestination.base(),
    ) {
        // getBackStackEntry throws when the date screen is not on the stack, so the wizard must be
        // entered from it. The lookup is remembered per wizard entry.
        composable(WizardDestinations.Kids.route) { entry ->
            CreateKidsReservationKidsPage(bookingViewModel(bookingEntry(navController, entry)), navController)
        }
        // The review page gets the same instance as the kids page, so it sees the choices made
        // there.
        composable(WizardDestinations.Review.route) { entry ->
            CreateKidsReservationReviewPage(bookingViewModel(bookingEntry(navController, entry)), navController)
        }
    }
}

/** The date screen's entry, which keeps the booking's view model. */
@Composable
private fun bookingEntry(navController: NavHostController, entry: NavBackStackEntry): NavBackStackEntry =
    remember(entry) { navController.getBackStackEntry(KidsNavigation.CreateReservationRoutes.destination) }

/**
 * viewModel returns the instance already in the owner's ViewModelStore; the factory runs only when
 * there is none, and takes a new instance from Koin.
 */
@Composable
private fun bookingViewModel(owner: NavBackStackEntry): CreateKidsReservationViewModel =
    viewModel(owner, factory = viewModelFactory { initializer { GlobalContext.get().get<CreateKidsReservationViewModel>() } })
