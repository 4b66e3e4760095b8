package br.com.velrerix.presentation.kids.navigation

import androidx.navigation.NavHostController
import br.com.velrerix.domain.model.kids.Kid

/**
 * The kids module's routes: each destination of the graph that the kids home and
 * HomeProKidsFragment host, with the arguments the screens hand each other (by route or through
 * the back stack entries' savedStateHandle, under the keys named here).
 */
sealed class KidsNavigation(val destination: String) {

    /** The kids home; going "home" pops back to it (or opens it when the stack lacks it). */
    object Home : KidsNavigation("kids_home") {
        fun navigate(navHostController: NavHostController) {
            // popBackStack keeps home on top and returns false when home is not on the stack; only
            // then is a new home pushed.
            if (!navHostController.popBackStack(destination, false)) navHostController.navigate(destination)
        }

        fun navigateTo(navHostController: NavHostController) = navigate(navHostController)

        /** Back to the home's kids list, which loads again when [stopOnPager] asks for fresh data. */
        fun navigateToKidsPager(navHostController: NavHostController, stopOnPager: Boolean) {
            navigate(navHostController)
            // Set after navigating, on the home entry now on top, where the home's reload effect
            // reads it.
            if (stopOnPager) navHostController.currentBackStackEntry?.savedStateHandle?.set(RELOAD_KEY, true)
        }

        const val RELOAD_KEY = "KIDS_RELOAD"
    }

    /** A kid's details, by id in the route. */
    object KidDetail : KidsNavigation("kids_detail/{kidId}") {
        const val kidIdArgument = "kidId"
        const val kidArgumentKey = "KID"
        /**
         * A null id becomes -1, which the destination reads back as null.
         */
        fun route(kidId: Int?) = "kids_detail/${kidId ?: -1}"
        fun navigate(navHostController: NavHostController, kidId: Int?) = navHostController.navigate(route(kidId))
    }

    /** The kid form; an edited kid waits in its own entry under [EDIT_KID_ARGUMENT]. */
    object KidForm : KidsNavigation("kids_form") {
        const val EDIT_KID_ARGUMENT = "EDIT_KID"
        fun navigate(navHostController: NavHostController) {
            // Navigates only when the graph holds the form.
            if (navHostController.shows(destination)) navHostController.navigate(destination)
        }
    }

    /** Opens the kid form with the kid to edit. */
    object KidEdit : KidsNavigation(KidForm.destination) {
        fun navigateToKidEdit(navHostController: NavHostController, kid: Any?) {
            if (!navHostController.shows(KidForm.destination)) return
            // Navigate first, so the current entry is the new form's; anything but a Kid is stored
            // as null.
            navHostController.navigate(KidForm.destination)
            navHostController.currentBackStackEntry?.savedStateHandle?.set(KidForm.EDIT_KID_ARGUMENT, kid as? Kid)
        }
    }

    /** The kid the guardians' list reads from the entry below it. */
    object KidResult : KidsNavigation("kids_guardians") {
        fun key() = "KID_RESULT"
    }

    /** A kid's guardians. */
    object Guardians : KidsNavigation("kids_guardians") {
        fun navigate(navHostController: NavHostController, popForm: Boolean) {
            // With popForm, an existing guardians entry is brought back instead of pushing
            // another; when none is found, a new one is pushed.
            if (popForm && navHostController.popBackStack(destination, false)) return
            if (navHostController.shows(destination)) navHostController.navigate(destination)
        }

        fun navigateToEditKidGuardians(navHostController: NavHostController, kid: Kid?) {
            if (!navHostController.shows(destination)) return
            // The kid goes on the current entry before navigating, so it is the entry below the
            // guardians screen.
            navHostController.currentBackStackEntry?.savedStateHandle?.set(KidResult.key(), kid)
            navHostController.navigate(destination)
        }
    }

    /** Back from the guardians' list once a guardian was saved or removed. */
    object GuardianCreated : KidsNavigation("kids_guardians") {
        fun navigateBack(navHostController: NavHostController, created: Boolean) {
            // The result is put on the entry below before popping, so that screen finds it once it
            // shows again.
            navHostController.previousBackStackEntry?.savedStateHandle?.set(KEY, created)
            navHostController.popBackStack()
        }

        const val KEY = "GUARDIAN_CREATED"
    }

    /** The guardian form: a guardian's id in the route (-1 for a new one), the kid in the entry below. */
    object GuardianRoutes : KidsNavigation("kids_guardian_form/{guardianId}") {
        const val guardianIdArgument = "guardianId"
        fun kidKey() = KidDetail.kidArgumentKey
        /**
         * A null id becomes -1, which the form reads as a new guardian.
         */
        fun guardianRoute(guardianId: Int?) = "kids_guardian_form/${guardianId ?: -1}"
        fun navigateToNewGuardian(navHostController: NavHostController, kid: Kid?) {
            if (!navHostController.shows(destination)) return
            // The kid is stored under the detail's key on the entry below the form.
            navHostController.currentBackStackEntry?.savedStateHandle?.set(kidKey(), kid)
            navHostController.navigate(guardianRoute(null))
        }
    }

    /** The member's reservations. */
    object Reservations : KidsNavigation("kids_reservations") {
        /**
         * Unlike the form and booking, these navigate without checking the graph, so their routes
         * must be registered.
         */
        fun navigate(navHostController: NavHostController) = navHostController.navigate(destination)
    }

    /** Booking kids into a class. */
    object CreateReservationRoutes : KidsNavigation("kids_create_reservation") {
        fun navigate(navHostController: NavHostController) {
            if (navHostController.shows(destination)) navHostController.navigate(destination)
        }
    }

    /** Checking kids in. */
    object CheckIn : KidsNavigation("kids_check_in") {
        fun navigate(navHostController: NavHostController) = navHostController.navigate(destination)
    }

    /** The printer module's check-in; its cards wait in its entry under [PrinterUiArgument]. */
    object CheckInWithPrinter : KidsNavigation("kids_check_in_printer")

    /**
     * Same route as CheckInWithPrinter; it only names the cards' key.
     */
    object PrinterUiArgument : KidsNavigation("kids_check_in_printer") {
        fun key() = "PRINTER_UI"
    }

    /** The QR code to show at the classroom. */
    object QrCode : KidsNavigation("kids_qr_code") {
        fun key() = "QR_CODE_UI"

        // opens the QR-code screen with [qrCodeUI], kept in the new entry under [key].
        fun navigate(navHostController: NavHostController, qrCodeUI: br.com.velrerix.presentation.kids.screens.qr_code.ui.QrCodeUI) {
            navHostController.navigate(destination)
            // Navigate first, so the current entry is the QR-code screen's.
            navHostController.currentBackStackEntry?.savedStateHandle?.set(key(), qrCodeUI)
        }
    }

    /** Checking kids out. */
    object Checkout : KidsNavigation("kids_check_out") {
        fun navigate(navHostController: NavHostController) = navHostController.navigate(destination)
    }
}

/**
 * Whether the graph holds [route]'s screen: the kid form, the guardians and the booking are not in
 * the graph yet, and their buttons do nothing rather than fail.
 */
internal fun NavHostController.shows(route: String): Boolean = graph.findNode(route) != null
