/*
 * Builds the "more" tab of the pro home screen: a fixed list of menu entries in a RecyclerView,
 * plus a card showing the user's latest feeling. The feeling card is driven by state collected
 * from an activity-shared view model. The list's live badge is refreshed by a live-events request
 * each time the fragment resumes or is shown. Tapping an entry either runs a special action chosen
 * by its id or starts the entry's activity with a title extra. onViewCreated must bind the views
 * before anything touches the lateinit fields, and onDestroyView cancels the last pending
 * live-events request.
 */
package br.com.velrerix.presentation.home.pro

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ui.status.BaseFragment
import api.ApiClient
import app.ui.SnackbarHelper
import app.ui.SnackbarHelper2
import app.ui.WebBrowser
import app.util.AppPreferences
import br.com.velrerix.activities.HomeActivity
import br.com.velrerix.data.network.model.share.ShareContentRequest
import br.com.velrerix.data.network.model.share.ShareContentResponse
import br.com.velrerix.data.network.service.VelreRixApi
import br.com.velrerix.data.network.util.CallUtils
import br.com.velrerix.models.CheckLiveEvent
import br.com.velrerix.models.MenuItem
import br.com.velrerix.presentation.base.activity.SimpleWebViewActivity
import br.com.velrerix.presentation.base.extensions.hide
import br.com.velrerix.presentation.base.extensions.show
import br.com.velrerix.presentation.bible.BibleActivity
import br.com.velrerix.presentation.contact.ContactActivity
import br.com.velrerix.presentation.download.pages.home.DownloadHomeActivity
import br.com.velrerix.presentation.event.pages.calendar.EventCalendarActivity
import br.com.velrerix.presentation.feeling.entities.FeelingTypePresentation
import br.com.velrerix.presentation.institutionalpage.InstitutionalPagesActivity
import br.com.velrerix.presentation.live.home.LiveHomeActivity
import br.com.velrerix.presentation.prayer.PrayerRequestActivity
import br.com.velrerix.presentation.reading.ReadingPlanListActivity
import br.com.velrerix.vndvivendonovodeus.R
import logging.Logger
import decoration.EdgeSpacingDecoration
import decoration.GridSpacingDecoration
import decoration.PaddingDecoration
import callback.ResponseCallback
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import state.DonationState
import br.com.velrerix.domain.model.share.BatchSave
import share.BatchShare
import retrofit2.Call
import retrofit2.Response
import feeling.entity.LatestFeeling

class HomeProMoreFragment : BaseFragment(), HomeProActivity.HomeNavigationFragment {

    /**
     * Koin's sharedViewModel resolves this from the host activity, so it is the same instance
     * other fragments of that activity get, and it outlives this fragment's view.
     */
    private val viewModel: HomeProMoreViewModel by sharedViewModel()

    override lateinit var toolbar: Toolbar
    private var recyclerView: RecyclerView? = null
    private lateinit var feelingButton: LinearLayout
    private lateinit var feelingProgressBar: ProgressBar
    private lateinit var feelingText: AppCompatTextView
    private lateinit var feelingIcon: AppCompatImageView
    private lateinit var feelingContainer: CardView

    /**
     * Holds only the most recent live-events request; each loadLiveEvents call overwrites it, and
     * onDestroyView acts on whatever it holds at that moment.
     */
    private var liveEventsCall: Call<*>? = null
    /**
     * Set in setupRecyclerView; the live-events callback checks it for null and casts it to
     * HomeProMoreListMenuAdapter to push the live flag.
     */
    private var adapter: RecyclerView.Adapter<*>? = null

    companion object {
        const val MAX_MENU_ITEMS = 8
    }

    /**
     * getString needs the fragment attached to a context, so read this only while attached.
     */
    override val title: String
        get() = getString(R.string.option_more)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflateLayout(inflater, container, savedInstanceState, R.layout.home_pro_more_fragment)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hands the last live-events request to CallUtils.cancel when the view goes away; earlier
        // requests that were overwritten in liveEventsCall are not reached here.
        CallUtils.cancel(liveEventsCall)
    }

    override fun consumeBackPress(): Boolean {
        // Returning false leaves back handling to the host.
        return false
    }

    override fun onResume() {
        super.onResume()
        // Re-checks live events on every resume, so the live badge follows the server after
        // returning from another screen.
        loadLiveEvents()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: the feeling views are lateinit and are read by updateFeelingState and the
        // listeners, so bindViews runs first, and the collector in bindData starts before
        // updateFeelingVisibility asks the view model to load.
        bindViews()
        bindData()
        setupListeners()
        setupUi()
        updateFeelingVisibility()
    }

    private fun bindViews() {
        toolbar = mRootView.findViewById(R.id.toolbar)
        recyclerView = mRootView.findViewById(R.id.home_more_rcv_items)
        feelingButton = mRootView.findViewById(R.id.home_more_feeling_btn)
        feelingProgressBar = mRootView.findViewById(R.id.feeling_progress_indicator)
        feelingText = mRootView.findViewById(R.id.home_more_feeling_text)
        feelingIcon = mRootView.findViewById(R.id.home_more_feeling_icon)
        feelingContainer = mRootView.findViewById(R.id.home_more_feeling_container)
    }

    private fun updateFeelingVisibility() {
        // A resource flag switches the feature on or off; when it is false, the card is hidden and
        // no feeling request is made.
        if (resources.getBoolean(R.bool.has_feeling_notification)) {
            viewModel.loadLatestFeeling()
        } else {
            hide(feelingContainer)
        }
    }

    private fun setupListeners() {
        feelingButton.setOnClickListener {
            // The extra marks the intent as a feeling-notification request for
            // HomeActivity.showFeelingNotification. The host must be a HomeActivity or the cast
            // throws. When that flow calls back, viewModel.refresh reloads the card.
            val intent = Intent(context, HomeActivity::class.java).apply {
                putExtra("br.com.velrerix.presentation.feeling.bundle_feeling_notification", true)
            }

            (requireActivity() as HomeActivity).showFeelingNotification(intent) {
                viewModel.refresh()
            }
        }
    }

    private fun bindData() {
        lifecycleScope.launch {
            // collectLatest drops an unfinished update when a newer state arrives; each state goes
            // to updateFeelingState, which writes to the bound views.
            viewModel.state.collectLatest { updateFeelingState(it) }
        }
    }

    private fun setupUi() {
        setupToolbar()
        setupRecyclerView()
    }

    private fun setupToolbar() {
        (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)
        requireActivity().title = title
    }

    private fun setupRecyclerView() {
        // Each click passes the tapped MenuItem to openMenuItem, where its id, not its position,
        // decides the action.
        adapter = HomeProMoreListMenuAdapter(buildMenuItems()) { menuItem ->
            openMenuItem(menuItem)
        }

        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        // The small dimension is shared by the edge and grid decorations, while the padding
        // decoration uses the tiny one with its left side excluded.
        val spacing = resources.getDimension(R.dimen.padding_or_margin_small).toInt()

        recyclerView?.apply {
            setHasFixedSize(false)
            isNestedScrollingEnabled = false
            this.layoutManager = layoutManager
            addItemDecoration(
                PaddingDecoration(
                    spacing = resources.getDimension(R.dimen.padding_or_margin_tiny).toInt(),
                    includeLeft = false
                )
            )
            addItemDecoration(EdgeSpacingDecoration(spacing, includeEdge = true))
            addItemDecoration(GridSpacingDecoration(spacing = spacing, spanCount = 0))
            this.adapter = this@HomeProMoreFragment.adapter
        }
    }

    override fun onFragmentShown() {
        // Called when the host switches to this tab; it reloads live events as onResume does, so
        // both paths can send a request.
        loadLiveEvents()
    }

    /**
     * Entries appear in insertion order. Among these ids only 6 has a special branch in
     * openMenuItem, so the share entry never starts its SimpleWebViewActivity; every other entry
     * falls to the else branch and launches its class.
     */
    private fun buildMenuItems(): List<MenuItem> {
        val menuItems = arrayListOf<MenuItem>()

        menuItems.add(
            MenuItem(
                1,
                R.drawable.ic_menu_bible,
                getString(R.string.option_bible),
                BibleActivity::class.java
            )
        )

        menuItems.add(
            MenuItem(
                8,
                R.drawable.ic_menu_reading_plan,
                getString(R.string.option_reading_plan),
                ReadingPlanListActivity::class.java
            )
        )

        menuItems.add(
            MenuItem(
                4,
                R.drawable.ic_menu_pages,
                getString(R.string.option_page),
                InstitutionalPagesActivity::class.java
            )
        )

        menuItems.add(
            MenuItem(
                2,
                R.drawable.ic_menu_diary,
                getString(R.string.option_diary),
                EventCalendarActivity::class.java
            )
        )

        menuItems.add(
            MenuItem(
                3,
                R.drawable.ic_menu_live,
                getString(R.string.option_live),
                LiveHomeActivity::class.java,
                0,
                true
            )
        )

        menuItems.add(
            MenuItem(
                8,
                R.drawable.ic_menu_prayer,
                getString(R.string.option_prayer),
                PrayerRequestActivity::class.java
            )
        )

        menuItems.add(
            MenuItem(
                5,
                R.drawable.ic_menu_downloads,
                getString(R.string.option_download),
                DownloadHomeActivity::class.java
            )
        )

        menuItems.add(
            MenuItem(
                6,
                R.drawable.ic_menu_share,
                getString(R.string.option_share),
                SimpleWebViewActivity::class.java
            )
        )

        menuItems.add(
            MenuItem(
                7,
                R.drawable.ic_menu_talk_to_us,
                getString(R.string.option_talk_to_us),
                ContactActivity::class.java
            )
        )

        return menuItems
    }

    private fun openMenuItem(item: MenuItem) {
        // 6: share, 15: subscriptions page, 19: kids app, 20: bonus link; others open their activity
        when (item.id) {
            6 -> shareContent()

            // Opens the companion app if its launch intent exists, otherwise its store page; any
            // exception from startActivity, such as no handler for the store intent, shows an
            // error snackbar.
            19 -> {
                try {
                    val intent = requireActivity().packageManager.getLaunchIntentForPackage("br.com.gileade.kidsfamilia")
                    if (intent != null) {
                        startActivity(intent)
                    } else {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=br.com.gileade.kidsfamilia")))
                    }
                } catch (exception: Exception) {
                    SnackbarHelper2.showError(requireActivity(), R.string.my_kids_app_not_found)
                }
            }

            15 -> {
                // The subscription path is appended to the stored website URL, so a base of
                // host/abc becomes host/abc/assinaturas; a null or empty URL shows a message
                // instead of opening anything.
                val url = AppPreferences.getInstance().getSubGroup().websiteUrl

                if (url.isNullOrEmpty()) {
                    SnackbarHelper2.show(requireActivity(), getString(R.string.error_no_subscription_url_found))
                } else {
                    WebBrowser.open(requireActivity(), "$url/assinaturas", "")
                }
            }

            20 -> {
                val user = AppPreferences.getInstance().getUser()
                // A missing user, subgroup or bonus URL each yields null here and shows the
                // unavailable message.
                val bonusUrl = user?.subgroup?.bonusUrl

                if (bonusUrl == null) {
                    SnackbarHelper2.show(requireActivity(), R.string.home_pro_unavailable_item)
                } else {
                    WebBrowser.open(requireActivity(), bonusUrl, "")
                }
            }

            else -> {
                // Items without an activity class are ignored. Given params are copied into the
                // intent first, so a title they carry wins; otherwise EXTRA_TITLE falls back to
                // the item title, so the bible entry opens with its option_bible string.
                item.classActivity?.let { activityClass ->
                    val intent = Intent(requireContext(), activityClass)

                    item.params?.let { bundle ->
                        intent.putExtras(bundle)

                        if (!intent.hasExtra("EXTRA_TITLE")) {
                            intent.putExtra("EXTRA_TITLE", item.title)
                        }
                    } ?: run {
                        intent.putExtra("EXTRA_TITLE", item.title)
                    }

                    startActivity(intent)
                }
            }
        }
    }

    private fun shareContent() {
        // Requests share content for the app itself and passes the returned fields to BatchShare
        // together with the current activity.
        val call = ApiClient.createService(VelreRixApi::class.java).postShare(ShareContentRequest("app", 1, null))

        call.enqueue(
            ResponseCallback(
                handler = object : ResponseCallback.Handler {
                    override fun onResponse(call: Call<*>, response: Response<*>) {
                        // A null body or one of another type is routed to onFailure, so the user
                        // sees the same share error snackbar as for a network failure.
                        val body = response.body() as? ShareContentResponse ?: return onFailure(call, IllegalStateException())
                        body.apply {
                            // pageUrl stays null; id, URL, section and name come straight from the
                            // response.
                            val batchSave = BatchSave(
                                contentId = contentId,
                                shareURL = shareUrl,
                                section = section,
                                pageUrl = null,
                                contentTitle = contentName
                            )
                            BatchShare(requireActivity(), batchSave, null).execute()
                        }
                    }

                    override fun onFailure(call: Call<*>, throwable: Throwable) {
                        // The snackbar is anchored to recyclerView, which the non-null assertion
                        // requires to be set when the failure arrives.
                        SnackbarHelper.showResMessage(
                            requireActivity(),
                            recyclerView!!,
                            R.string.share_error
                        )
                    }
                },
                tag = this
            )
        )
    }

    /**
     * Maps each state to the card: Loading swaps the button for the progress bar, Empty changes
     * nothing, Error shows the sad icon with an error text, and Success enables the button only
     * when a new feeling can be sent.
     */
    private fun updateFeelingState(state: DonationState<LatestFeeling?>) {
        val isError = state is DonationState.Error

        // The error path shows the button again but leaves its clickable state as the last Success
        // set it.
        if (isError) {
            val type = FeelingTypePresentation.SAD

            feelingText.text = getText(R.string.feeling_main_dialog_unknown_error)
            feelingIcon.setImageResource(type.image)
            hide(feelingProgressBar)
            show(feelingButton)
        } else if (state is DonationState.Empty) {
            return
        } else if (state is DonationState.Success) {
            // Null data and isAvailable false both disable the button.
            setFeelingButtonEnabled(state.data?.isAvailable == true)

            if (state.data?.isAvailable == true) {
                feelingText.text = getText(R.string.feeling_main_dialog_title)
                feelingIcon.setImageResource(R.drawable.feeling_happy_icon)
            } else {
                // When no new feeling can be sent, the card shows the last recorded feeling type,
                // looked up by its name; null data passes a null name to fromName.
                val type = FeelingTypePresentation.fromName(state.data?.feeling?.typeName)

                feelingText.text = getText(type.textResourceId)
                feelingIcon.setImageResource(type.image)
            }
        } else if (state is DonationState.Loading) {
            showFeelingLoading()
        }
    }

    private fun setFeelingButtonEnabled(enabled: Boolean) {
        // Clickability and focus are toggled, but the button is shown either way, so a disabled
        // card still displays its text and icon.
        feelingButton.isClickable = enabled
        feelingButton.isFocusable = enabled

        hide(feelingProgressBar)
        show(feelingButton)
    }

    private fun showFeelingLoading() {
        show(feelingProgressBar)
        hide(feelingButton)
    }

    private fun loadLiveEvents() {
        try {
            // The try covers building and enqueuing the request; an exception is logged and the
            // badge keeps its previous value.
            val call = ApiClient.createService(VelreRixApi::class.java).checkLiveEvents()
            liveEventsCall = call

            call?.enqueue(
                ResponseCallback(
                    handler = object : ResponseCallback.Handler {
                        override fun onResponse(call: Call<*>, response: Response<*>) {
                            // The badge changes only on a successful response with a body, which
                            // is cast to CheckLiveEvent; failures are ignored, so the last live
                            // flag stays in place.
                            if (adapter != null && response.isSuccessful && response.body() != null) {
                                (adapter as HomeProMoreListMenuAdapter).setHasLive((response.body() as CheckLiveEvent).hasLive)
                            }
                        }

                        override fun onFailure(call: Call<*>, throwable: Throwable) {
                            // Ignore.
                        }
                    },
                    tag = this
                )
            )
        } catch (e: Exception) {
            Logger.instance.error("Error when retrieve live events today.")
        }
    }
}
