/*
 * Runs the profile screen: a menu shown as a grid or a list, a feeling card, a feeling-diary
 * progress ring and the user avatar, all fed by ProfileViewModel. onCreateView inflates the data
 * binding and attaches the view model. onViewCreated builds the loading dialog, toolbar and
 * feeling card before it registers observers and listeners. onResume reloads the avatar and
 * progress every time the screen returns. Each menu emission builds a new grid or list adapter in
 * one shared field, which live-status updates then reach, and navigation events become menu
 * actions or open the profile menu screen.
 */
package br.com.velrerix.presentation.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import menu.action.MenuActionDispatcher
import menu.action.FeaturedMenu as MenuItem

import br.com.velrerix.activities.HomeActivity
import br.com.velrerix.domain.model.home.menu.Menu
import br.com.velrerix.presentation.base.extensions.hide
import br.com.velrerix.presentation.base.extensions.show
import br.com.velrerix.presentation.feeling.entities.FeelingTypePresentation
import br.com.velrerix.presentation.home.model.MenuItemModel
import br.com.velrerix.presentation.home.pro.HomeProActivity
import br.com.velrerix.presentation.model.Status
import br.com.velrerix.presentation.profile.menu.ProfileMenuActivity
import br.com.velrerix.vndvivendonovodeus.R

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import app.compat.ColorResolver

import decoration.EdgeSpacingDecoration
import decoration.GridSpacingDecoration
import decoration.PaddingDecoration
import decoration.SpacingDecoration

import dialog.LoadingDialog

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import app.databinding.ProfileFragmentBinding

import br.com.velrerix.presentation.model.Resource
import state.DonationState

import org.koin.androidx.viewmodel.ext.android.viewModel

import br.com.velrerix.domain.model.share.ShareContent
import share.ShareHandler

import feeling.entity.LatestFeeling

import app.ui.SnackbarHelper
import app.ui.SnackbarHelper2
import app.ui.showIndefiniteResMessage

import app.ui.progress.HomeMenuAdapter
import app.ui.progress.LoadingIndicator
import app.ui.progress.MenuItemListAdapter

/**
 * Acts as a HomeNavigationFragment, so the host reads the toolbar and title from it and forwards
 * back presses to it.
 */
class ProfileFragment : Fragment(), HomeProActivity.HomeNavigationFragment {

    /**
     * Assigned in onCreateView; toolbar, the observers and the view helpers all read it, so none
     * of them may run before the view exists.
     */
    private lateinit var binding: ProfileFragmentBinding

    private val viewModel by viewModel<ProfileViewModel>()
    /**
     * Built in createLoadingDialog during onViewCreated, before bindObservers registers the
     * userResponse observer that shows and cancels it.
     */
    private lateinit var mLoadingDialog: LoadingDialog

    /**
     * Null until the first successful menu. Each later menu replaces it with a new grid or list
     * adapter.
     */
    private var adapter: LoadingIndicator? = null

    private val menuItemHandler = MenuActionDispatcher()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the first matching branch runs, and any other request code is ignored. The pendency
        // branch does not check resultCode. A missing intent or a missing extra counts as false.
        when {
            // Returning from the profile edit screen
            requestCode == 10000 && resultCode == Activity.RESULT_OK -> viewModel.updateProgress()
            // Returning from the pendencies screen with a resolved pendency
            requestCode == 97 &&
                data?.getBooleanExtra(
                    "br.com.velrerix.args_pendency",
                    false
                ) ?: false -> {
                // Paints the ring as a success with the current progress value, then asks the view
                // model to clear the progress.
                viewModel.progress.value!!.apply {
                    showFeelingProgressSuccess(value)
                }
                viewModel.clearProgress()
            }
        }
    }

    companion object {
        /**
         * Gives the fragment an empty Bundle, so arguments is non-null from the start.
         */
        fun newInstance(): Fragment = ProfileFragment().apply {
            arguments = Bundle()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        requireActivity().supportFragmentManager.fragmentFactory = ProfileFragmentFactory()

        // Binds to the view lifecycle, so LiveData used in layout expressions stops updating when
        // the view is destroyed, even if the fragment itself lives on.
        binding = ProfileFragmentBinding.inflate(inflater).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@ProfileFragment.viewModel
        }

        setHasOptionsMenu(true)

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        refreshUserData()

        viewModel.updateProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createLoadingDialog()
        setupToolbar()
        setupFeelingNotification()
        bindObservers()
        setupListeners()
    }

    /**
     * Reads the binding, so the host may only ask for it after onCreateView.
     */
    override val toolbar: Toolbar get() = binding.includeHeader.toolbar

    override val title: String get() = getString(R.string.profile_home_toolbar_title)

    override fun onFragmentShown() {}

    /**
     * Always returns false, which leaves the back press for the host to handle.
     */
    override fun consumeBackPress(): Boolean = false

    /**
     * Hides the progress bar when the new profile is disabled,
     * otherwise keeps it in sync with the progress state.
     */
    private fun bindProgressBar() {
        // The flag comes from resources. When it is false the ring is hidden and no observer is
        // registered, so later progress changes never reach this screen.
        if (!resources.getBoolean(R.bool.is_new_profile_enabled)) {
            binding.cpbFeelingDiary.hide()
            return
        }

        // Each emission repaints the ring value and the progress text colour from state.value. The
        // error field picks which of the two painters runs.
        viewModel.progress.observe(viewLifecycleOwner) { state ->
            if (state.error == ProfileViewModel.ProgressUiState.ProgressError.ProgressErrorNone) {
                showFeelingProgressError(state.value)
            } else {
                showFeelingProgressSuccess(state.value)
            }
        }
    }

    /**
     * Each observer is bound to viewLifecycleOwner, except the feeling collector, which uses the
     * fragment's lifecycleScope.
     */
    private fun bindObservers() {
        bindMenuItems()
        bindNavigation()
        bindUserResponse()
        bindLiveStatus()
        bindProgressBar()
        observeShareResponse()
        bindFeelingButton()
    }

    /**
     * Reloads the user photo when the screen resumes; the user related observers stay bound from
     * `bindObservers()`.
     */
    private fun refreshUserData() {
        loadUserPhoto()
    }

    private fun setupListeners() {
        binding.cvFeelingNotification.setOnClickListener(::onFeelingButtonClick)
    }

    private fun setupFeelingNotification() {
        // When the flag is false the card is hidden and the latest feeling is never requested, so
        // the feeling collector gets only what the view model already holds.
        if (requireContext().resources.getBoolean(R.bool.has_feeling_notification)) {
            viewModel.loadLatestFeeling()
        } else {
            binding.cardFeelingContainer.hide()
        }
    }

    /**
     * The adapter is kept in a shared field so `bindLiveStatus()` reaches whichever adapter the
     * latest menu type created. Until a menu arrives the field is null; the live status that came
     * first is applied once the menu's adapter is made.
     */
    private fun setupGridMenu(menus: List<MenuItemModel>) {
        adapter = HomeMenuAdapter(
            viewLifecycleOwner,
            menus
        )

        adapter?.let { newAdapter ->
            binding.rvMenuItem.apply {
                setHasFixedSize(false)
                isNestedScrollingEnabled = false
                // Two vertical staggered columns, so tiles of different heights pack without gaps.
                layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                // The same micro dimension sets the horizontal, top and bottom spacing.
                // addItemDecoration adds to the decorations already on the RecyclerView.
                addItemDecoration(
                    SpacingDecoration(
                        horizontalSpacing = resources.getDimension(R.dimen.padding_or_margin_micro).toInt(),
                        topSpacing = resources.getDimension(R.dimen.padding_or_margin_micro).toInt(),
                        bottomSpacing = resources.getDimension(R.dimen.padding_or_margin_micro).toInt()
                    )
                )
                // The field's type is LoadingIndicator, so it is cast to a RecyclerView adapter
                // here. An implementation that is not an adapter would throw ClassCastException.
                adapter = newAdapter as androidx.recyclerview.widget.RecyclerView.Adapter<*>
            }
        }
    }

    private fun setupListMenu(menus: List<MenuItemModel>) {
        adapter = MenuItemListAdapter(
            requireContext(),
            viewLifecycleOwner,
            menus
        )

        adapter?.let {
            // One micro dimension feeds both the grid spacing and the edge spacing below. The
            // padding decoration uses the tiny dimension instead.
            val allRoundSpacing =
                resources.getDimension(R.dimen.padding_or_margin_micro).toInt()

            binding.rvMenuItem.layoutManager =
                LinearLayoutManager(binding.root.context, LinearLayoutManager.VERTICAL, false)

            binding.rvMenuItem.addItemDecoration(
                PaddingDecoration(
                    resources.getDimension(R.dimen.padding_or_margin_tiny).toInt(),
                    false
                )
            )

            binding.rvMenuItem.addItemDecoration(GridSpacingDecoration(allRoundSpacing, allRoundSpacing))
            binding.rvMenuItem.addItemDecoration(EdgeSpacingDecoration(allRoundSpacing, true))

            binding.rvMenuItem.adapter = adapter as androidx.recyclerview.widget.RecyclerView.Adapter<*>
        }
    }

    private fun bindLiveStatus() {
        // Before any menu arrives the adapter is null and the update is dropped. showMenu applies
        // the latest value once an adapter exists.
        viewModel.isLiveActive.observe(viewLifecycleOwner) { state ->
            adapter?.setLoading(state)
        }
    }

    private fun loadUserPhoto() {
        val user = viewModel.currentUser

        // Tied to the fragment's lifecycle. Disk caching is off, so a new photo stored under the
        // same address is fetched again instead of read from disk.
        Glide.with(this)
            .asBitmap()
            .load(user?.photo)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .circleCrop()
            .into(binding.imgAvatar)
    }

    private fun bindMenuItems() {
        // Any state other than loading, success or error leaves the menu views as they
        // are.
        viewModel.menuState.observe(viewLifecycleOwner) {
            // Loading, Success and Error each switch which of the three menu views is visible.
            when (it) {
                is DonationState.Loading -> showMenuLoading()
                is DonationState.Success -> showMenu(it.data)
                is DonationState.Error -> showMenuError()
                else -> {}
            }
        }
    }

    private fun bindNavigation() {
        viewModel.navigation.observe(viewLifecycleOwner) {
            // EXECUTE_MENU_ACTION passes the untyped value on to handleMenuAction, which checks
            // its type. Other options do nothing.
            when (it.options) {
                ProfileNavigationOptions.EXECUTE_MENU_ACTION -> handleMenuAction(it.value)
                ProfileNavigationOptions.EDIT_PROFILE -> openProfileMenu()
                else -> {}
            }
        }
    }

    private fun bindUserResponse() {
        viewModel.userResponse.observe(viewLifecycleOwner) { informationStatus ->
            when (informationStatus.status) {
                // LOADING shows the non-cancelable dialog. Every other status dismisses it, and
                // ERROR also shows the error message, or none if the error is null.
                Status.LOADING -> mLoadingDialog.show()
                Status.ERROR -> {
                    mLoadingDialog.cancel()
                    SnackbarHelper2.showError(requireActivity(), informationStatus.error?.message)
                }
                Status.SUCCESS -> mLoadingDialog.cancel()
                else -> mLoadingDialog.cancel()
            }
        }
    }

    private fun showMenu(menu: Menu) {
        // Wraps each domain item in a MenuItemModel whose click calls viewModel.executeMenuItem.
        val menus = menu.items.map { menuItem ->
            MenuItemModel(
                menuItem,
                requireContext()
            ).apply {
                setOnItemClick(viewModel::executeMenuItem)
            }
        }

        // Every type other than GRID, including any added later, gets the list layout.
        if (menu.type == Menu.Type.GRID) {
            setupGridMenu(menus)
        } else {
            setupListMenu(menus)
        }
        // Applies a live status that arrived before this adapter existed. For example, if
        // isLiveActive already holds true, the new adapter starts in its loading state.
        viewModel.isLiveActive.value?.let { adapter?.setLoading(it) }

        binding.includeMenuLoading.viewContainerLoad.hide()
        binding.includeMenuError.viewContainerError.hide()
        binding.rvMenuItem.show()
    }

    private fun showMenuLoading() {
        binding.includeMenuLoading.viewContainerLoad.show()
        binding.rvMenuItem.hide()
        binding.includeMenuError.viewContainerError.hide()
    }

    private fun showMenuError() {
        binding.rvMenuItem.hide()
        binding.includeMenuLoading.viewContainerLoad.hide()
        binding.includeMenuError.viewContainerError.show()
        // Set each time the error view is shown, replacing the previous retry listener.
        binding.includeMenuError.viewContainerError.setOnClickListener(::onRetryClick)
    }

    private fun onRetryClick(view: View) {
        viewModel.reloadMenu()
    }

    private fun onFeelingButtonClick(view: View) {
        val intent = Intent(context, HomeActivity::class.java)
        // Tells HomeActivity that the launch came from the feeling notification.
        intent.putExtra("br.com.velrerix.presentation.feeling.bundle_feeling_notification", true)

        (requireActivity() as HomeActivity).navOptions(intent) {
            viewModel.reloadLatestFeeling()
        }
    }

    private fun showFeelingState(feelingState: LatestFeeling) {
        with(binding) {
            // Clicks stay enabled only when the flag is exactly true. False or null means a
            // feeling is already recorded, so the card only displays it.
            setFeelingButtonEnabled(feelingState.isDoNotFeelingAnyThing == true)

            if (feelingState.isDoNotFeelingAnyThing == true) {
                tvFeelingDescription.text = getText(R.string.feeling_main_dialog_title)
                imgFeeling.setImageResource(R.drawable.feeling_happy_icon)
            } else {
                // The type string may be null, and fromName decides which presentation it maps to.
                val feeling = FeelingTypePresentation.fromName(feelingState.feeling?.type)

                tvFeelingDescription.text = getText(feeling.textResourceId)
                imgFeeling.setImageResource(feeling.image)
            }
        }
    }

    private fun setFeelingButtonEnabled(isEnabled: Boolean) {
        // Ends the shimmer placeholder and shows the card. The click listener stays attached, and
        // clickable and focusable decide whether it fires.
        binding.shimmerFeeling.hide()
        with(binding.cvFeelingNotification) {
            this.isClickable = isEnabled
            this.isFocusable = isEnabled
            this.show()
        }
    }

    private fun showFeelingButton() {
        // While loading, the card is swapped for the shimmer placeholder.
        binding.cvFeelingNotification.hide()
        binding.shimmerFeeling.show()
    }

    private fun showFeelingError() {
        // On error the card shows, cannot be clicked, and carries the error text and the
        // FAITHLESSNESS image.
        setFeelingButtonEnabled(false)
        with(binding) {
            tvFeelingDescription.text = getText(R.string.feeling_main_dialog_unknown_error)
            imgFeeling.setImageResource(FeelingTypePresentation.FAITHLESSNESS.image)
        }
    }

    private fun showFeelingProgressError(value: Float) {
        with(binding.cpbFeelingDiary) {
            setProgress(value)
            setStatus(false)
        }

        // The error colour marks the text in red tones, while the success path uses on_surface.
        binding.tvFeelingProgress.setTextColor(ColorResolver.getColor(requireContext(), R.color.error))
    }

    private fun showFeelingProgressSuccess(value: Float) {
        with(binding.cpbFeelingDiary) {
            setProgress(value)
            setStatus(true)
        }

        binding.tvFeelingProgress.setTextColor(ColorResolver.getColor(requireContext(), R.color.on_surface))
    }

    private fun handleMenuAction(action: Any?) {
        // Values that are not MenuItem are ignored. An IllegalArgumentException from dispatch
        // becomes a short toast, while any other exception propagates.
        if (action is MenuItem) {
            try {
                menuItemHandler.dispatch(action, requireContext())
            } catch (error: IllegalArgumentException) {
                Toast.makeText(requireContext(), error.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun openProfileMenu() {
        startActivity(
            Intent(
                activity,
                ProfileMenuActivity::class.java
            )
        )
    }

    private fun bindFeelingButton() {
        // collectLatest cancels the handling of one emission when a newer one arrives. The scope
        // is the fragment's, so collection runs until the fragment is destroyed.
        lifecycleScope.launch {
            viewModel.feelingState.collectLatest { result ->
                when (result) {
                    is DonationState.Loading<*> -> showFeelingButton()
                    is DonationState.Success<*> -> showFeelingState(result.data as LatestFeeling)
                    is DonationState.Error<*> -> showFeelingError()
                    else -> {}
                }
            }
        }
    }

    private fun setupToolbar() {
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.includeHeader.toolbar)
        requireActivity().title = getString(R.string.profile_menu_toolbar_title)
    }

    private fun createLoadingDialog() {
        // Cannot be cancelled by the user, so only the userResponse observer dismisses it.
        mLoadingDialog = LoadingDialog.Builder(requireContext())
            .setCancelable(false)
            .setTitleAndMessageRes(
                R.string.profile_home_update_image_title_request,
                R.string.profile_home_update_image_subtitle_request
            )
            .build()
    }

    private fun observeShareResponse() {
        // Statuses other than SUCCESS and ERROR do nothing. On SUCCESS the data must be a
        // ShareContent, or the cast throws.
        viewModel.shareResult.observe(viewLifecycleOwner) { it ->
            if (it.status == Status.SUCCESS) {
                ShareHandler(requireContext(), it.data as ShareContent).share()
            } else if (it.status == Status.ERROR) {
                // Shows an indefinite snackbar on the root view, which stays until it is dismissed
                // or replaced.
                SnackbarHelper.showIndefiniteResMessage(requireContext(), binding.root, R.string.share_error)
            }
        }
    }
}
