/*
 * Hosts the signed-in home screen as a bottom-navigation shell that swaps five fragments inside
 * one container. Fragments are built once per activity instance by overridable factories, added to
 * the container on first use and later only hidden or shown, with the active one tracked in
 * currentFragment and currentNavigation. onCreate either restores the selected tab or adds the
 * grid, and only then installs the navigation listener, binds the view model streams and handles
 * the launch intent. Deep links, feeling notifications, app updates, pending profile fields and an
 * inactive church are all handled from here.
 */
package br.com.velrerix.presentation.home.pro

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import br.com.velrerix.VelreRixApp
import br.com.velrerix.activities.HomeActivity
import br.com.velrerix.databinding.HomeProActivityBinding
import br.com.velrerix.presentation.base.activity.BaseActivity
import br.com.velrerix.presentation.event.fragments.event_calendar.EventCalendarViewModel
import br.com.velrerix.presentation.event.fragments.event_highlighted.EventHighlightedViewModel
import br.com.velrerix.presentation.event.fragments.event_list.EventListType
import br.com.velrerix.presentation.event.fragments.event_list.EventListViewModel
import br.com.velrerix.presentation.feeling.pages.FeelingDialogManager
import br.com.velrerix.presentation.home.pro.grid.HomeProGridFragment
import br.com.velrerix.presentation.paymentnew.fragments.PaymentParams
import br.com.velrerix.presentation.paymentnew.fragments.PaymentViewModel
import br.com.velrerix.presentation.preach.pages.preach_home.PreachHomeActivity
import br.com.velrerix.presentation.preach.pages.preach_home.PreachHomeFragment
import br.com.velrerix.presentation.profile.ProfileFragment
import br.com.velrerix.presentation.user.login.LoginActivity
import br.com.velrerix.vndvivendonovodeus.R
import com.google.android.play.core.ktx.AppUpdateResult
import app.deeplink.DeepLinkHandler
import app.ui.SnackbarHelper
import br.com.velrerix.domain.model.share.ShareContent
import br.com.velrerix.presentation.model.Status
import com.google.android.material.snackbar.Snackbar
import sharing.ShareHelper
import delegates.activityBinding
import java.time.LocalDateTime
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import payment.PaymentMethodFlavor
import pendency.PendencyDialogFragment
import app.ui.AlertDialogFactory
import app.ui.SnackbarHelper2
import app.util.AppPreferences

abstract class HomeProActivity : BaseActivity() {
    /**
     * Implemented by the fragments shown from the bottom navigation.
     *
     * The activity forwards back presses and show events to the current fragment [HomeNavigationFragment] and
     * takes its toolbar and title from it.
     */
    interface HomeNavigationFragment {
        /**
         * Called only when an already added fragment is shown again, not on its first add.
         */
        fun onFragmentShown()

        val title: String
        val toolbar: Toolbar

        fun consumeBackPress(): Boolean
    }

    companion object {

        // storage keys
        private const val selectedPositionKey = "SELECTED_POSITION"
        /**
         * Holds a day of year, not a time: -1 when unset, otherwise the day the pendency dialog
         * last ran.
         */
        private const val lastExecutedTimePendencyDialogKey = "LAST_EXECUTION_TIME_PENDENCY_DIALOG"

        @JvmStatic
        fun restartToHome(activity: Activity) {
            // makeRestartActivityTask clears the current task and starts HomeActivity as its new
            // root.
            activity.startActivity(Intent.makeRestartActivityTask(Intent(activity, HomeActivity::class.java).component))
        }
    }

    /**
     * Defaults to tab one, the tab whose fragment addInitialFragment adds; it is written to and
     * read back from the saved state.
     */
    private var selectedItemId = R.id.home_navigation_option_one
    private var currentNavigation: HomeNavigationFragment? = null
    private val binding by activityBinding<HomeProActivityBinding>(R.layout.home_pro_activity)

    /**
     * Each view model comes from Koin; this one is built with NEXT_EVENTS as its list type.
     */
    private val eventListViewModel by viewModel<EventListViewModel>(parameters = { parametersOf(EventListType.NEXT_EVENTS) })
    private val eventHighlightedViewModel by viewModel<EventHighlightedViewModel>()
    private val eventCalendarViewModel by viewModel<EventCalendarViewModel>()
    private val paymentViewModel: PaymentViewModel by viewModel(
        parameters = {
            parametersOf(
                null,
                PaymentParams(
                    PaymentMethodFlavor()
                )
            )
        }
    )
    private val homeViewModel by viewModel<HomeProViewModel>()

    /**
     * These run during the base class's construction, so an override runs before any subclass
     * property is set. Each result is cast to HomeNavigationFragment when shown, so a fragment
     * that doesn't implement it throws ClassCastException.
     */
    private val homeGridFragment = createGridFragment()
    private val preachHomeFragment = createPreachFragment()
    private val eventsFragment = createEventsFragment()
    private val optionFourFragment = createOptionFourFragment()
    private val profileFragment = createProfileFragment()
    private var currentFragment: Fragment? = null

    /**
     * Handed to DeepLinkHandler, so a click in whatever it shows reaches the view model, which may
     * then emit the share response bound in bindData.
     */
    private val onClickListener = View.OnClickListener {
        homeViewModel.onDeepLinkClicked()
    }

    fun showFeelingNotification(openIntent: Intent?, updateFeeling: () -> Unit = {}) {
        // A null intent or a missing or false extra leaves this as a no-op; the dialog's preach
        // action calls openPreachModule.
        if (openIntent?.getBooleanExtra("br.com.velrerix.presentation.feeling.bundle_feeling_notification", false) == true) {
            FeelingDialogManager(
                supportFragmentManager,
                updateFeeling,
                { openPreachModule() }
            ).showMainDialog()
        }
    }

    private fun showPendencyDialog() {
        // The dialog is shown only when the new profile flag is set in resources.
        if (!resources.getBoolean(R.bool.is_new_profile_enabled)) {
            return
        }

        PendencyDialogFragment.newInstance()
            .show(supportFragmentManager, "pendency")
    }

    private fun checkChurchActive() {
        val user = homeViewModel.getUser()
        val church = user?.tertiaryGroup

        // A user or church that is null leaves the session as it is; only a known church with
        // isAppActive false logs out. This runs on every resume.
        if (church != null && !church.isAppActive) {
            VelreRixApp.logout()
            SnackbarHelper2.show(this, R.string.login_msg_church_inactive_logout)

            LoginActivity.start(this)
            finish()
        }
    }

    private fun addInitialFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        // The fragment is tagged with its menu id as a string, the same tag showFragment later
        // looks up.
        transaction.add(R.id.home_fragment_container, homeGridFragment, R.id.home_navigation_option_one.toString()).commit()
        currentFragment = homeGridFragment
        currentNavigation = homeGridFragment as HomeNavigationFragment
    }

    private fun clearFragments() {
        // Each fragment is removed in its own commit; restoreState needs the container empty
        // before it re-adds the selected tab.
        for (fragment in supportFragmentManager.fragments) {
            supportFragmentManager.beginTransaction().remove(fragment).commit()
        }
    }

    private fun restoreState(savedInstanceState: Bundle) {
        clearFragments()
        selectedItemId = savedInstanceState.getInt(selectedPositionKey)

        // currentFragment is still null on a new instance, so selectItem adds the saved tab's
        // fragment rather than toggling visibility.
        selectItem(selectedItemId)

        // The listener isn't installed yet, so this only syncs the menu highlight without calling
        // selectItem a second time.
        binding.bottomNavigation.selectedItemId = selectedItemId
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only ProfileFragment instances get the result; other fragments are not notified.
        supportFragmentManager.fragments.forEach {
            if (it is ProfileFragment) {
                it.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onBackPressed() {
        // With no current fragment, or when it declines, the default back handling runs.
        val consumed = currentNavigation?.consumeBackPress() ?: false

        if (!consumed) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Creates the shared view models up front
        eventListViewModel
        // Reading each lazy delegate creates the view model now rather than on first use.
        eventHighlightedViewModel
        eventCalendarViewModel
        paymentViewModel

        // Restoration and the initial add must happen before setupBottomNavigation so that setting
        // selectedItemId above doesn't fire the listener.
        if (savedInstanceState != null) restoreState(savedInstanceState) else addInitialFragment()
        checkPendencies()
        setupBottomNavigation()
        bindData()
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        checkChurchActive()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(selectedPositionKey, selectedItemId)
    }

    private fun selectItem(itemId: Int) {
        selectedItemId = itemId
        // An id matching none of the five tabs changes selectedItemId but shows nothing.
        when (itemId) {
            R.id.home_navigation_option_five -> showFragment(profileFragment, itemId.toString())
            R.id.home_navigation_option_four -> showFragment(optionFourFragment, itemId.toString())
            R.id.home_navigation_option_one -> showFragment(homeGridFragment, itemId.toString())
            R.id.home_navigation_option_three -> showFragment(eventsFragment, itemId.toString())
            R.id.home_navigation_option_two -> showFragment(preachHomeFragment, itemId.toString())
        }
    }

    private fun showFragment(fragment: Fragment, tag: String) {
        val fragmentManager = supportFragmentManager
        val currentTransaction = fragmentManager.beginTransaction()
        val fragmentInstance = fragmentManager.findFragmentByTag(tag)

        // A tag already in the manager means the fragment was added earlier, so it is only shown,
        // and the toolbar and title are taken from it. Switching from tab one to an unvisited tab
        // three takes the else branch: tab three is added and tab one hidden, with no toolbar,
        // title or shown callback.
        if (fragmentInstance != null && currentFragment != null) {
            // commitAllowingStateLoss lets the switch run even after the state is saved, accepting
            // that it may be lost.
            currentTransaction.hide(currentFragment!!).show(fragment).commitAllowingStateLoss()

            currentFragment = fragment
            currentNavigation = fragment as HomeNavigationFragment

            setSupportActionBar(currentNavigation!!.toolbar)
            title = currentNavigation!!.title

            currentNavigation?.onFragmentShown()
        } else {
            if (currentFragment == null) {
                currentTransaction.add(R.id.home_fragment_container, fragment, tag).commitAllowingStateLoss()
            } else {
                currentTransaction.add(R.id.home_fragment_container, fragment, tag)
                        .hide(currentFragment!!).commitAllowingStateLoss()
            }
            currentFragment = fragment
            currentNavigation = fragment as HomeNavigationFragment
        }
    }

    private fun handleIntent(intent: Intent?) {
        handleDeepLink(intent)
        showFeelingNotification(intent)
    }

    private fun handleDeepLink(intent: Intent?) {
        DeepLinkHandler(this, intent?.data, onClickListener).handle()
    }

    private fun setupBottomNavigation() {
        lifecycle.addObserver(homeViewModel)

        binding.bottomNavigation.setOnItemSelectedListener { item -> handleItemSelected(item) }
    }

    private fun handleItemSelected(item: MenuItem): Boolean {
        // Reselecting the current tab does nothing, and returning false tells the view not to
        // change the selection.
        if (selectedItemId == item.itemId) return false
        selectItem(item.itemId)

        return true
    }

    private fun checkPendencies() {
        val appPreferences = AppPreferences.instance
        val missingPendencies = appPreferences.user?.pendencies?.refused_fields
        if (!missingPendencies.isNullOrEmpty()) {
            val lastExecutionTime = appPreferences.getInt(lastExecutedTimePendencyDialogKey, -1)
            val currentDateTime = LocalDateTime.now()
            // The dialog shows at most once a day and only during local hour 9. For example, at
            // 9:20 on day 200 with 199 stored it shows and stores 200; at 9:40 the same day, or at
            // 10:05, it doesn't.
            if (currentDateTime.hour == 9 && lastExecutionTime != currentDateTime.dayOfYear) {
                showPendencyDialog()
                appPreferences.setInt(lastExecutedTimePendencyDialogKey, currentDateTime.dayOfYear)
            }
        }
    }

    /**
     * The first button only dismisses; the second dismisses and asks the view model to finish
     * installing the downloaded update.
     */
    private fun showUpdateFinishedDialog(result: AppUpdateResult.Downloaded) {
        AlertDialogFactory.create(
            this,
            this.getString(
                R.string
                    .home_dialog_update_finished_title
            ),
            this.getString(R.string.home_dialog_update_finished_message),
            { dialog, _ -> dialog.dismiss() },
            this.getString(
                R.string
                    .home_dialog_update_finished_button_cancel
            ),
            { dialog, _ ->
                dialog.dismiss()
                homeViewModel.completeUpdate(result)
            },
            this.getString(R.string.home_dialog_update_finished_button_ok)
        ).show()
    }

    private fun bindData() {
        // An available update starts the flexible flow, and a finished download asks the user
        // before installing; other results are ignored.
        homeViewModel.getAppUpdateResult().observe(this, { result ->
            when (result) {
                is AppUpdateResult.Available -> result.startFlexibleUpdate(this, 1045)
                is AppUpdateResult.Downloaded -> showUpdateFinishedDialog(result)
                else -> {}
            }
        })
        // The deep link's Pix dialog shares the donation, as the home with drawer does.
        homeViewModel.getShareResponse().observe(this) { response ->
            when (response.status) {
                // The data of a successful response is cast straight to ShareContent, so any other
                // type throws.
                Status.SUCCESS -> ShareHelper(this, response.data as ShareContent).shareDonation()
                // The error snackbar stays until the user dismisses it.
                Status.ERROR -> SnackbarHelper.makeSnackbar(this, binding.root, R.string.share_error, Snackbar.LENGTH_INDEFINITE)
                else -> {}
            }
        }
    }

    open fun createGridFragment(): Fragment {
        return HomeProGridFragment.newInstance()
    }

    open fun createOptionFourFragment(): Fragment {
        return HomeProOptionFourFragment.newInstance()
    }

    open fun createPreachFragment(): Fragment {
        return PreachHomeFragment()
    }

    open fun createEventsFragment(): Fragment {
        return HomeProEventsFragment.newInstance()
    }

    private fun createProfileFragment(): Fragment {
        return ProfileFragment.newInstance()
    }

    // Selects the navigation tab that hosts the preach module, or opens it in its own activity
    private fun openPreachModule() {
        // Each check builds a new fragment just to test its type. The first of tabs two, three and
        // four whose factory returns PreachHomeFragment wins; with the base factories that is tab
        // two.
        val (fragment, itemId) = when {
            createPreachFragment() is PreachHomeFragment -> createPreachFragment() to R.id.home_navigation_option_two
            createEventsFragment() is PreachHomeFragment -> createEventsFragment() to R.id.home_navigation_option_three
            createOptionFourFragment() is PreachHomeFragment -> createOptionFourFragment() to R.id.home_navigation_option_four
            else -> null to null
        }

        if (fragment != null && itemId != null) {
            // The listener is installed by now, so setting the id goes through handleItemSelected
            // and shows that tab's existing fragment.
            binding.bottomNavigation.selectedItemId = itemId
        } else {
            // When no tab hosts the preach module, it opens in its own activity.
            startActivity(Intent(this, PreachHomeActivity::class.java))
        }
    }
}
