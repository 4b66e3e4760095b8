/*
 * Hosts the kids Compose navigation graph in an activity. onCreate sets the window title, hides
 * the action bar and sets the content: the app theme around an animated NavHost that starts at the
 * kids home. Each kids destination adds itself to the graph through its extension function, all
 * with the one nav controller, so the screens move between each other by route. Only the home
 * receives the activity's back dispatcher and true for its navigation icon.
 */
package br.com.velrerix.presentation.kids

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.ExperimentalAnimationApi
import br.com.velrerix.presentation.base.compose.VelreRixTheme
import br.com.velrerix.presentation.kids.navigation.KidsNavigation
import br.com.velrerix.presentation.kids.navigation.kidsHomeDestination
import br.com.velrerix.presentation.kids.navigation.kidDetailDestination
import br.com.velrerix.presentation.kids.navigation.kidFormDestination
import br.com.velrerix.presentation.kids.navigation.kidsGuardiansDestination
import br.com.velrerix.presentation.kids.navigation.guardianFormDestination
import br.com.velrerix.presentation.kids.navigation.kidsReservationsDestination
import br.com.velrerix.presentation.kids.navigation.kidsCheckoutDestination
import br.com.velrerix.presentation.kids.navigation.kidsCheckInDestination
import br.com.velrerix.presentation.kids.navigation.kidsCheckInWithPrinterDestination
import br.com.velrerix.presentation.kids.navigation.kidsQrCodeDestination
import br.com.velrerix.presentation.kids.navigation.kidsCreateReservationDestination
import br.com.velrerix.presentation.kids.navigation.kidsCreateReservationWizardDestination
import br.com.velrerix.vndvivendonovodeus.R
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.rememberAnimatedNavController

/**
 * The kids module as the menu opens it: the kids' Compose navigation graph, started
 * at the kids home, whose back arrow leaves the module. Its window title is the menu's
 * "EXTRA_TITLE" extra, or the module's own name without it.
 */
@OptIn(ExperimentalAnimationApi::class)
class KidsHomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title is still set while the action bar is hidden, so the activity's title carries
        // the screen name.
        title = intent.getStringExtra(EXTRA_TITLE) ?: getString(R.string.menu_screen_title_kids_home)
        // Hidden so only the Compose content shows; the kids home draws its own back arrow.
        supportActionBar?.hide()
        setContent {
            VelreRixTheme {
                // The remembered controller survives recomposition and keeps its back stack across
                // configuration changes.
                val navController = rememberAnimatedNavController()
                // The start route has to match the one kidsHomeDestination registers; a NavHost
                // whose start destination is not in the graph throws.
                AnimatedNavHost(navController = navController, startDestination = KidsNavigation.Home.destination) {
                    // The home's arrow hands the press to the activity's dispatcher, so it gets
                    // the same handling as the system back.
                    kidsHomeDestination(navController, onBackPressedDispatcher, true)
                    kidDetailDestination(navController = navController)
                    kidFormDestination(navController = navController)
                    // Two registrations on one line: the guardians list and the guardian form.
                    kidsGuardiansDestination(navController = navController); guardianFormDestination(navController = navController)
                    kidsReservationsDestination(navController = navController)
                    // The date screen and the wizard are registered together, because the wizard's
                    // pages look up the date screen's entry.
                    kidsCreateReservationDestination(navController = navController)
                    kidsCreateReservationWizardDestination(navController = navController)
                    kidsCheckInDestination(navController = navController)
                    kidsCheckInWithPrinterDestination(navController = navController)
                    kidsQrCodeDestination(navController = navController)
                    kidsCheckoutDestination(navController = navController)
                }
            }
        }
    }

    companion object {
        /** The toolbar title the menu hands over. */
        const val EXTRA_TITLE = "EXTRA_TITLE"
    }
}
