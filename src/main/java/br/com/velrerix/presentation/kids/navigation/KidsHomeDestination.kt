package br.com.velrerix.presentation.kids.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.LaunchedEffect
import br.com.velrerix.presentation.kids.screens.home.KidsHomeScreen
import br.com.velrerix.presentation.kids.screens.home.KidsHomeViewModel

/**
 * The graph's start: the kids home. [hasNavigationIcon] shows its back arrow (the kids home
 * activity), which hands the press to the host's dispatcher; the home's tab shows none.
 */
fun NavGraphBuilder.kidsHomeDestination(
    navController: NavHostController,
    onBackPressedDispatcher: OnBackPressedDispatcher,
    hasNavigationIcon: Boolean,
) {
    composable(KidsNavigation.Home.destination) { entry ->
        val viewModel = kidsViewModel<KidsHomeViewModel>()
        // Another screen sets this to true on this entry to ask for a reload on return; missing or
        // false means none.
        val reload = entry.savedStateHandle.get<Boolean>(KidsNavigation.Home.RELOAD_KEY) == true
        LaunchedEffect(reload) {
            if (reload) {
                // Reset before reloading, so a later composition of this entry doesn't reload
                // again.
                entry.savedStateHandle[KidsNavigation.Home.RELOAD_KEY] = false
                viewModel.reloadKidsList()
            }
        }
        KidsHomeScreen(viewModel, navController, hasNavigationIcon) { onBackPressedDispatcher.onBackPressed() }
    }
}
