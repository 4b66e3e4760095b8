/*
 * Abstract home screen fragment: it inflates the layout, wires the toolbar and click handlers, and
 * feeds LiveData from an activity-shared HomeProViewModel into the binding's views. The home state
 * switches among four panels: loading, error, empty and the scrolling content, and bindHome
 * toggles content sections from a HomeVisibility. A PreachListFragment is added to a container at
 * view creation, and a HomeProRadioFragment is added only once radios are emitted. Subclasses
 * supply loadHomeData, setLiveCardVisible and the adapter that receives home items. onViewCreated
 * runs setup in a fixed order: toolbar, data load, header, listeners, observers, then the preach
 * list.
 */
package br.com.velrerix.presentation.home.pro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import br.com.velrerix.domain.model.preach.Preach
import br.com.velrerix.presentation.base.extensions.hide as gone
import br.com.velrerix.presentation.base.extensions.loadImageWithCache
import br.com.velrerix.presentation.base.extensions.show as visible
import br.com.velrerix.presentation.home.HomeProAdapter
import br.com.velrerix.presentation.home.HomeVisibility
import br.com.velrerix.presentation.live.home.LiveHomeActivity
import br.com.velrerix.presentation.news.list.NewsListActivity
import br.com.velrerix.presentation.preach.PreachClickListener
import br.com.velrerix.presentation.preach.PreachItem
import br.com.velrerix.presentation.preach.fragments.preach_list.PreachListFragment
import br.com.velrerix.presentation.preach.fragments.preach_list.PreachListParams
import br.com.velrerix.presentation.preach.fragments.preach_list.PreachListType
import br.com.velrerix.presentation.preach.pages.preach_detail.PreachDetailActivity
import br.com.velrerix.presentation.profile.confirm_profile.ConfirmProfileFragment
import br.com.velrerix.presentation.profile.menu.ProfileMenuActivity
import br.com.velrerix.presentation.smallgroup.widgets.star_component.StarComponentDialog
import br.com.velrerix.vndvivendonovodeus.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import app.databinding.HomeProBinding
import image.ImageTransforms
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import br.com.velrerix.domain.model.base.Duration
import br.com.velrerix.domain.model.base.PagedList
import app.util.AppPreferences
import state.DonationState
import app.ui.AlertDialogFactory
import app.ui.ContextDrawables

abstract class HomeProFragment : Fragment(), HomeProActivity.HomeNavigationFragment {
    /**
     * Assigned in onCreateView; the toolbar getter and every view helper read it, so using any of
     * them before the view is inflated throws UninitializedPropertyAccessException.
     */
    open lateinit var binding: HomeProBinding

    /**
     * sharedViewModel scopes the ViewModel to the host activity, so its LiveData and user outlive
     * this fragment's view.
     */
    private val viewModel: HomeProViewModel by sharedViewModel()

    /**
     * Kept so the preaches observer can push pages into the list; while it is null those updates
     * are dropped by the safe call.
     */
    private var preachListFragment: PreachListFragment? = null

    /**
     * Uses the activity's fragment manager. A fragment already in the container, such as one
     * restored after recreation, is reused unless it is being removed, so the container does not
     * get a second stacked instance.
     */
    private fun addPreachListFragment() {
        val preachListParams = PreachListParams(PreachListType.HOME_PREACHES)
        val restoredFragment = requireActivity().supportFragmentManager
            .findFragmentById(R.id.home_pro_preach_list) as? PreachListFragment
        if (restoredFragment != null && !restoredFragment.isRemoving) {
            preachListFragment = restoredFragment
            return
        }
        preachListFragment = PreachListFragment.newInstance(preachListParams)

        // commit schedules the transaction rather than running it at once, but the reference above
        // is already set for the observer to use.
        requireActivity().supportFragmentManager
            .beginTransaction()
            .add(
                R.id.home_pro_preach_list,
                preachListFragment!!,
            )
            .commit()
    }

    /**
     * Empty, so setupToolbar clears the activity title and only the toolbar's own views show.
     */
    override val title: String get() = ""
    override val toolbar: Toolbar get() = binding.toolbar

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = HomeProBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Reloads the photo on every resume, so a photo changed in another screen is shown when the
     * user comes back.
     */
    override fun onResume() {
        super.onResume()
        loadUserPhoto()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        refreshContent()
        updateHeader()
        setClickListeners()
        // Observers are registered while the view lifecycle is not yet started, so LiveData
        // delivers values only after onViewCreated finishes, when preachListFragment has been set.
        observeViewModel()

        addPreachListFragment()
    }

    /**
     * Called by the host activity's navigation; the header is redrawn so user or group logo
     * changes appear when this tab is shown again.
     */
    override fun onFragmentShown() {
        updateHeader()
    }

    /**
     * Returning false leaves the back press to the activity.
     */
    override fun consumeBackPress() = false

    /**
     * The cast throws ClassCastException unless the host is an AppCompatActivity.
     */
    private fun setupToolbar() {
        (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)
        requireActivity().title = title
    }

    protected abstract fun loadHomeData()

    protected abstract fun setLiveCardVisible(isVisible: Boolean)

    /**
     * With a user, the photo is loaded with a tinted placeholder, a circle crop, the photoCrop
     * transform and DATA disk caching. The logo is then chosen from the tertiary group. Without a
     * user, only the photo gets the placeholder and the logo is left as it was.
     */
    protected open fun updateHeader() {
        viewModel.getUser()?.let { person ->
            Glide.with(this)
                .load(person.photo)
                .placeholder(
                    ContextDrawables.getTintedDrawable(
                        requireActivity(),
                        R.drawable.img_placeholder_profile,
                        R.color.on_primary_alternative,
                    ),
                )
                .apply(
                    RequestOptions
                        .circleCropTransform(),
                )
                .diskCacheStrategy(
                    DiskCacheStrategy.DATA,
                )
                .transform(
                    ImageTransforms.photoCrop(),
                )
                .into(binding.homeToolbarPhoto)

            val logoUrl = person.tertiaryGroup?.logo

            // isNullOrBlank covers a missing group, a null logo and a blank URL; all of these fall
            // back to the bundled toolbar logo.
            if (!logoUrl.isNullOrBlank()) {
                // Clearing first keeps a previous logo from showing while the new one loads.
                binding.homeContentImageLogo.setImageDrawable(null)
                binding.homeContentImageLogo.loadImageWithCache(person.tertiaryGroup?.logo)
            } else {
                binding.homeContentImageLogo.setImageDrawable(
                    ContextDrawables.getDrawable(requireContext(), R.drawable.ic_logo_toolbar),
                )
            }
        } ?: run {
            binding.homeToolbarPhoto.setImageDrawable(
                ContextDrawables.getTintedDrawable(
                    requireActivity(),
                    R.drawable.img_placeholder_profile,
                    R.color.on_primary_alternative,
                ),
            )
        }
    }

    /**
     * Called on every home items emission, and submitList goes to whatever adapter this returns at
     * that moment.
     */
    protected abstract fun getAdapter(): HomeProAdapter<*>

    /**
     * Runs only from onViewCreated, so the data load and the profile check repeat each time the
     * view is recreated.
     */
    private fun refreshContent() {
        loadHomeData()
        checkProfileConfirmation()
    }

    protected open fun setClickListeners() {
        binding.homeToolbarPhoto.setOnClickListener {
            openProfileMenu()
        }

        binding.homeContainerBtnLive.setOnClickListener {
            openLiveHome()
        }

        // Tapping the error or the empty panel calls reload, letting the user retry from either
        // state.
        binding.homeViewError.viewContainerError.setOnClickListener {
            viewModel.reload()
        }

        binding.homeViewEmpty.viewContainerEmpty.setOnClickListener {
            viewModel.reload()
        }

        binding.navigationNews.setOnClickListener {
            NewsListActivity.openNewsList(requireActivity())
        }

        // Long-pressing the logo shows the app version
        binding.homeContentImageLogo.setOnLongClickListener {
            AlertDialogFactory.create(
                requireActivity(),
                "Versão App",
                "Nome: 29.14.0\n\nC\u00f3digo: 12914000",
                { di, _ ->
                    di.dismiss()
                },
                getString(R.string.ok),
            ).show()

            // Returning false leaves the long click unconsumed, so the view's further long-click
            // handling still runs after the dialog opens.
            false
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it is removed when the view is destroyed
     * and is not duplicated when the view is recreated.
     */
    private fun observeViewModel() {
        viewModel.getLastPreach().observe(
            viewLifecycleOwner,
            Observer {
                showPreachDetail(it)
            },
        )

        viewModel.getHomeItems().observe(
            viewLifecycleOwner,
            Observer {
                getAdapter().submitList(it)
            },
        )

        viewModel.getBanners().observe(
            viewLifecycleOwner,
            Observer {
                binding.homeBanners.setBanners(it)
            },
        )

        viewModel.getTotalUnread().observe(
            viewLifecycleOwner,
            Observer { totalUnread ->
                setNotificationBadge(totalUnread)
            },
        )

        viewModel.getPreaches().observe(
            viewLifecycleOwner,
            Observer {
                // The preaches are wrapped in a PagedList with a zeroed Duration before reaching
                // the list fragment.
                preachListFragment?.updatePreachList(PagedList(Duration(0L, null, 0L, 0L), it))
            },
        )

        viewModel.getHomeState().observe(
            viewLifecycleOwner,
            Observer {
                // Only Success, Loading and Error change panels; any other state leaves the
                // current panel showing.
                when (it) {
                    is DonationState.Success -> bindHome(it.data)
                    is DonationState.Loading -> showLoadingState()
                    is DonationState.Error -> showErrorState(it.message.orEmpty())
                    else -> {}
                }
            },
        )

        viewModel.getRadios().observe(
            viewLifecycleOwner,
            Observer {
                // A null emission is treated like an empty list, which hides the radio container.
                if (!it.isNullOrEmpty()) {
                    binding.homeRadioFragmentView.visible()
                    // A HomeProRadioFragment is added only when the container does not already
                    // hold one.
                    val fragmentManager = requireActivity().supportFragmentManager
                    if (fragmentManager.findFragmentById(R.id.home_radio_fragment_view) == null) {
                        fragmentManager
                            .beginTransaction()
                            .add(
                                R.id.home_radio_fragment_view,
                                HomeProRadioFragment::class.java,
                                Bundle(),
                            )
                            .commit()
                    }
                } else {
                    binding.homeRadioFragmentView.gone()
                }
            },
        )
    }

    protected open fun openLiveHome() = LiveHomeActivity.openLiveHome(requireActivity(), getString(R.string.live_home_title))

    protected open fun openProfileMenu() = ProfileMenuActivity.openProfileMenu(requireActivity())

    /**
     * Only a positive count shows the badge; zero or a negative count hides it.
     */
    private fun setNotificationBadge(totalUnread: Int) {
        if (totalUnread > 0) {
            binding.homeViewNotificationBadge.visible()
        } else {
            binding.homeViewNotificationBadge.gone()
        }
    }

    private fun setLiveButtonVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.homeContainerBtnLive.visible()
        } else {
            binding.homeContainerBtnLive.gone()
        }
    }

    /**
     * A null preach leaves the previous card binding in place.
     */
    private fun showPreachDetail(preach: Preach?) {
        preach?.let {
            binding.preachItem =
                PreachItem(it, object : PreachClickListener {
                    override fun openDetail(preach: Preach) {
                        // A preach with a null id opens the detail with id 0.
                        PreachDetailActivity.openPreachDetail(requireActivity(), preach.id ?: 0, 556)
                    }
                })
        }
    }

    /**
     * Loading hides the content scroll, so stale content is not shown behind the loader.
     */
    private fun showLoadingState() {
        binding.homeViewLoading.viewContainerLoad.visible()
        binding.homeViewEmpty.viewContainerEmpty.gone()
        binding.homeViewError.viewContainerError.gone()
        binding.homeContainerScroll.visibility = View.GONE
    }

    /**
     * Content appears if any of the four flags is set. Each flag then toggles its own section:
     * preach toggles the last-preach card, reading the preach list, article the banner group, and
     * small group the news group. Example: only hasPreach true shows the scroll with just the
     * last-preach card. When all four are false, the empty panel replaces the content just shown
     * and the live card and button are left unchanged.
     */
    protected open fun bindHome(home: HomeVisibility) {
        showContentState()

        if (home.hasPreach() ||
            home.hasReading() ||
            home.hasArticle() ||
            home.hasSmallGroup()
        ) {
            if (home.hasPreach()) {
                binding.homeContainerLastPreach.root.visible()
            } else {
                binding.homeContainerLastPreach.root.gone()
            }

            if (home.hasReading()) {
                binding.homeProPreachList.visible()
            } else {
                binding.homeProPreachList.gone()
            }

            if (home.hasArticle()) {
                binding.homeGroupBanner.visible()
            } else {
                binding.homeGroupBanner.gone()
            }

            if (home.hasSmallGroup()) {
                binding.homeGroupNews.visible()
            } else {
                binding.homeGroupNews.gone()
            }

            setLiveCardVisible(home.hasLiveCard())
            setLiveButtonVisible(home.hasLiveButton())
        } else {
            showEmptyState()
        }
    }

    /**
     * Uses the activity's fragment manager, so the dialog is not tied to this fragment's child
     * manager.
     */
    protected open fun showExclusiveContentDialog() {
        val supportFragmentManager = requireActivity().supportFragmentManager
        StarComponentDialog.newInstance().show(
            supportFragmentManager,
            "ExclusiveContentFragment",
        )
    }

    /**
     * The message comes from the observer with null turned into an empty string, which leaves the
     * subtitle blank.
     */
    private fun showErrorState(message: String) {
        binding.homeContainerScroll.gone()
        binding.homeViewEmpty.viewContainerEmpty.gone()
        binding.homeViewLoading.viewContainerLoad.gone()
        binding.homeViewError.viewContainerError.visible()
        binding.homeViewError.errorTxtSubtitle.text = message
    }

    private fun showEmptyState() {
        binding.homeViewLoading.viewContainerLoad.gone()
        binding.homeViewError.viewContainerError.gone()
        binding.homeContainerScroll.gone()
        binding.homeViewEmpty.viewContainerEmpty.visible()
        binding.homeViewEmpty.subtitle.setText(R.string.home_pro_msg_empty)
    }

    private fun showContentState() {
        binding.homeViewError.viewContainerError.gone()
        binding.homeViewEmpty.viewContainerEmpty.gone()
        binding.homeViewLoading.viewContainerLoad.gone()
        binding.homeContainerScroll.visible()
    }

    /**
     * Unlike updateHeader, this also runs with no user. Glide then gets a null model and, with no
     * fallback or error drawable set, shows the tinted placeholder.
     */
    private fun loadUserPhoto() {
        viewModel.getUser().let { person ->
            Glide.with(this)
                .load(person?.photo)
                .placeholder(
                    ContextDrawables.getTintedDrawable(
                        requireActivity(),
                        R.drawable.img_placeholder_profile,
                        R.color.on_primary_alternative,
                    ),
                )
                .apply(
                    RequestOptions
                        .circleCropTransform(),
                )
                .diskCacheStrategy(
                    DiskCacheStrategy.DATA,
                )
                .transform(
                    ImageTransforms.photoCrop(),
                )
                .into(binding.homeToolbarPhoto)
        }
    }

    /**
     * The resource flag turns the whole check off. Otherwise the dialog is shown when there is no
     * stored user, the flag is null, or it is false.
     */
    private fun checkProfileConfirmation() {
        if (!resources.getBoolean(R.bool.is_new_profile_enabled)) {
            return
        }

        if (AppPreferences.getInstance().user?.wasUserValidated != true) {
            val fragment = ConfirmProfileFragment()
            // Not cancelable, so the user cannot dismiss the confirmation by tapping outside or
            // pressing back.
            fragment.isCancelable = false
            // Shown through childFragmentManager, so the dialog belongs to this fragment rather
            // than to the activity.
            fragment.show(childFragmentManager, "customDialog")
        }
    }
}
