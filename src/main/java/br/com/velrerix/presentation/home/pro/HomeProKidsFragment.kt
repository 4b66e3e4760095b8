/*
 * Hosts the kids feature as a Compose navigation graph inside a fragment that the home activity
 * treats as one of its navigation pages. onCreateView builds a ComposeView whose content wraps an
 * animated NavHost in the app theme. The NavHost starts at the kids home route and registers every
 * other kids destination against the same controller, so those screens navigate among themselves.
 * The home-navigation members return fixed values: a new empty toolbar, an empty title, no
 * back-press handling and no work when shown.
 */
package br.com.velrerix.presentation.home.pro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.ui.platform.ComposeView
import br.com.velrerix.presentation.base.compose.VelreRixTheme
import br.com.velrerix.presentation.kids.navigation.KidsNavigation
import br.com.velrerix.presentation.kids.navigation.kidsHomeDestination
import br.com.velrerix.presentation.kids.navigation.kidDetailDestination
import br.com.velrerix.presentation.kids.navigation.kidFormDestination
import br.com.velrerix.presentation.kids.navigation.kidsGuardiansDestination
import br.com.velrerix.presentation.kids.navigation.guardianFormDestination
import br.com.velrerix.presentation.kids.navigation.kidsReservationsDestination
import br.com.velrerix.presentation.kids.navigation.kidsCreateReservationDestination
import br.com.velrerix.presentation.kids.navigation.kidsCheckInDestination
import br.com.velrerix.presentation.kids.navigation.kidsCheckInWithPrinterDestination
import br.com.velrerix.presentation.kids.navigation.kidsQrCodeDestination
import br.com.velrerix.presentation.kids.navigation.kidsCheckoutDestination
import br.com.velrerix.presentation.kids.navigation.kidsCreateReservationWizardDestination
import androidx.fragment.app.Fragment
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.rememberAnimatedNavController

@OptIn(ExperimentalAnimationApi::class)
class HomeProKidsFragment : Fragment(), HomeProActivity.HomeNavigationFragment {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireContext is available here because onCreateView only runs while the fragment is
        // attached.
        val composeView = ComposeView(requireContext())

        composeView.setContent {
            VelreRixTheme {
                // Handed to the kids home destination so its back handling goes through the activity's
                // dispatcher rather than the nav controller alone.
                val onBackPressedDispatcher = requireActivity().onBackPressedDispatcher

                // The remembered controller is kept across recompositions, so the back stack is
                // not reset to the start route each time the theme content recomposes.
                val navController = rememberAnimatedNavController()

                // The start route has to be one of the routes registered in the builder below, or
                // building the graph fails.
                AnimatedNavHost(
                    navController = navController,
                    startDestination = KidsNavigation.Home.destination
                ) {
                    // Registers every kids destination on this graph
                    kidsHomeDestination(navController, onBackPressedDispatcher, false)

                    // Every remaining destination gets only the shared controller, so its forward
                    // and back navigation stays on this graph's back stack.
                    kidDetailDestination(navController = navController)
                    kidFormDestination(navController = navController)
                    kidsGuardiansDestination(navController = navController)
                    guardianFormDestination(navController = navController)
                    kidsReservationsDestination(navController = navController)
                    kidsCreateReservationDestination(navController = navController)
                    kidsCheckInDestination(navController = navController)
                    kidsCheckInWithPrinterDestination(navController = navController)
                    kidsQrCodeDestination(navController = navController)
                    kidsCheckoutDestination(navController = navController)
                    kidsCreateReservationWizardDestination(navController = navController)
                }
            }
        }

        return composeView
    }

    /**
     * Each read builds a new Toolbar that belongs to no layout, so callers never share an
     * instance.
     */
    override val toolbar: Toolbar get() = Toolbar(requireContext(), null, 0)

    override val title: String get() = ""

    /**
     * Returning false leaves every back press to the activity.
     */
    override fun consumeBackPress(): Boolean = false

    override fun onFragmentShown() {}

    companion object
}
