package br.com.velrerix.presentation.kids

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.ExperimentalAnimationApi
import br.com.velrerix.presentation.base.compose.VelreRixTheme
import br.com.velrerix.presentation.kids.navigation.KidsNavigation
import br.com.velrerix.presentation.kids.navigation.kidsFirstDestination
import br.com.velrerix.presentation.kids.navigation.kidsSecondDestination
import br.com.velrerix.presentation.kids.navigation.kidsThirdDestination
import br.com.velrerix.presentation.kids.navigation.kidsFourthDestination
import br.com.velrerix.presentation.kids.navigation.kidsFifthDestination
import br.com.velrerix.presentation.kids.navigation.kidsSixthDestination
import br.com.velrerix.presentation.kids.navigation.kidsEleventhDestination
import br.com.velrerix.presentation.kids.navigation.kidsEighthDestination
import br.com.velrerix.presentation.kids.navigation.kidsNinthDestination
import br.com.velrerix.presentation.kids.navigation.kidsTenthDestination
import br.com.velrerix.presentation.kids.navigation.kidsSeventhDestination
import br.com.velrerix.presentation.kids.navigation.kidsTwelfthDestination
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
        // Set on the window even though the action bar below is hidden.
        title = intent.getStringExtra(EXTRA_TITLE) ?: getString(R.string.menu_screen_title_kids_home)
        // The Compose screens fill the window without the action bar.
        supportActionBar?.hide()
        setContent {
            VelreRixTheme {
                val navController = rememberAnimatedNavController()
                // The graph opens at the kids home every time the activity builds its content.
                AnimatedNavHost(navController = navController, startDestination = KidsNavigation.Home.destination) {
                    // True shows the home's back arrow; its press goes to this activity's
                    // dispatcher and so leaves the module.
                    kidsFirstDestination(navController, onBackPressedDispatcher, true)
                    kidsSecondDestination(navController = navController)
                    kidsThirdDestination(navController = navController)
                    // The guardians list and the guardian form.
                    kidsFourthDestination(navController = navController); kidsFifthDestination(navController = navController)
                    kidsSixthDestination(navController = navController)
                    kidsSeventhDestination(navController = navController)
                    // The booking wizard, which shares the view model kept in the date screen's
                    // entry.
                    kidsTwelfthDestination(navController = navController)
                    kidsEighthDestination(navController = navController)
                    kidsNinthDestination(navController = navController)
                    kidsTenthDestination(navController = navController)
                    kidsEleventhDestination(navController = navController)
                }
            }
        }
    }

    companion object {
        /** The toolbar title the menu hands over. */
        const val EXTRA_TITLE = "EXTRA_TITLE"
    }
}
