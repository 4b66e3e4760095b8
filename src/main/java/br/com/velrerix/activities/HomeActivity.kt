package br.com.velrerix.activities

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import br.com.velrerix.presentation.home.pro.HomeProActivity
import br.com.velrerix.presentation.home.pro.HomeProMoreFragment

/**
 * The app's home: the concrete [HomeProActivity] (bottom navigation with its default tabs). The
 * splash, the login, the profile and the notifications open it by this name.
 */
class HomeActivity : HomeProActivity() {

    /** The fourth tab ("Mais") is the "more" list: the modules, the live check and the app's share. */
    override fun createOptionFourFragment(): Fragment = HomeProMoreFragment()

    /**
     * Opens the feeling dialog when [openIntent] asks for it (the feeling notification extra);
     * [updateFeeling] runs once a feeling is sent.
     */
    fun navOptions(openIntent: Intent?, updateFeeling: () -> Unit) {
        // updateFeeling is handed on as is, to run once a feeling is sent.
        showFeelingNotification(openIntent, updateFeeling)
    }

    companion object {
        /**
         * Opens the home in place of [activity] (the splash opens it so for a stored member): the
         * home with drawer for a church on the starter plan, else this one.
         */
        @JvmStatic
        fun start(activity: Activity) {
            // A missing preferences instance, a missing user or a group without a plan all fall
            // through to HomeActivity.
            val home = if (HomeDrawerActivity.isFor(app.util.AppPreferences.instance?.user)) HomeDrawerActivity::class.java else HomeActivity::class.java
            activity.startActivity(Intent(activity, home))
            // The caller is finished, so back from the home does not return to it.
            activity.finish()
        }
    }
}
