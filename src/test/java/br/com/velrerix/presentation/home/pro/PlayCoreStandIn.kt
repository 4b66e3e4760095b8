package br.com.velrerix.presentation.home.pro

import com.google.android.play.core.appupdate.AppUpdateManager
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

/**
 * STAND-IN FOR THE PLAY STORE'S IN-APP UPDATES (no store runs under Robolectric): puts the
 * update manager a test drives (Play Core's own FakeAppUpdateManager) in the app's Koin graph in
 * place of the store's, so the home's view model watches it.
 */
object PlayCoreStandIn {
    @JvmStatic
    fun answerWith(manager: AppUpdateManager) {
        // Must run before the home is opened, so that its view model is built with this manager
        // rather than the store's.
        loadKoinModules(module { single<AppUpdateManager> { manager } })
    }
}
