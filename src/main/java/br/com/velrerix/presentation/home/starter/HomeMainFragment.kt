/*
 * Builds the home screen from a view model shared with the host activity: a menu grid, banners, a
 * news list and an optional radio section, switching between loading, error and content states.
 * onCreateView inflates the binding, and onViewCreated wires click listeners, prepares the news
 * list and then registers LiveData observers that drive every later update. The message stream
 * decides which state is shown, and a success state also pushes its showLiveCheck flag into the
 * menu adapter that setupMenu created. Its open members let subclasses replace click handling,
 * list decorations and content rendering.
 */
package br.com.velrerix.presentation.home.starter

import menu.action.FeaturedMenu
import menu.action.MenuActionDispatcher
import app.adapter.ItemArrayAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.velrerix.domain.model.home.menu.Menu
import br.com.velrerix.presentation.base.extensions.hide
import br.com.velrerix.presentation.base.extensions.show
import br.com.velrerix.presentation.home.HomeVisibility
import br.com.velrerix.presentation.home.pro.HomeProRadioFragment
import br.com.velrerix.presentation.news.detail.NewsDetailActivity
import br.com.velrerix.presentation.news.list.NewsListActivity
import br.com.velrerix.vndvivendonovodeus.R
import app.databinding.HomeMainFragmentBinding as FragmentHomeMainBinding
import decoration.EdgeSpacingDecoration
import decoration.GridSpacingDecoration
import decoration.PaddingDecoration
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import state.DonationState

open class HomeMainFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it earlier, including through newsRecycler, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentHomeMainBinding
    /**
     * Koin's sharedViewModel scopes the instance to the host activity, so other fragments of that
     * activity see the same state.
     */
    open val viewModel: HomeStarterViewModel by sharedViewModel()

    private val menuHandler = MenuActionDispatcher()

    /**
     * Built with the fragment, but the click lambda calls requireActivity, so it only works while
     * the fragment is attached. The groups are joined with ", ", so ["A", "B"] becomes "A, B", and
     * a null list passes null.
     */
    private val newsAdapter: NewsAdapter =
        NewsAdapter {
            NewsDetailActivity.start(requireActivity(), it.id, it.name, it.imageUrl, it.websiteLink, it.smallGroups?.joinToString(", "))
        }

    /**
     * Read from the binding on every access, so it is valid only after onCreateView.
     */
    private val newsRecycler: RecyclerView
        get() = binding.homeNewsRecycler

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentHomeMainBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The news adapter is attached before bindData registers observers, so the first news
        // emission already has an adapter to land in.
        setClickListeners()
        setupNewsRecycler()
        bindData()
    }

    private fun bindData() {
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are registered again when it is recreated.
        viewModel.homeMenu.observe(viewLifecycleOwner) {
            setupMenu(it)
        }

        viewModel.banners.observe(viewLifecycleOwner) {
            binding.homeBanners.setBanners(it)
        }

        // Loading hides every content group and the error view. Error shows the error view, and a
        // null message becomes empty text. Any other state is ignored.
        viewModel.message.observe(viewLifecycleOwner) {
            when (it) {
                is DonationState.Success -> renderHomeUI(it.data)
                is DonationState.Loading -> showContentState()
                is DonationState.Error -> showErrorMessage(it.message.orEmpty()); else -> {}
            }
        }

        viewModel.news.observe(viewLifecycleOwner) {
            newsAdapter.submitList(it)
        }

        viewModel.featuredItems.observe(viewLifecycleOwner) {
            // An empty or null list only hides the container. A radio fragment that was already
            // added stays attached inside it.
            if (it.isNullOrEmpty()) {
                binding.homeRadioFragmentView.hide()
            } else {
                // A HomeProRadioFragment is added to this container only when none is attached yet.
                binding.homeRadioFragmentView.show()
                // The radio fragment is attached through this fragment's child fragment manager
                if (childFragmentManager.findFragmentById(R.id.home_radio_fragment_view) == null) {
                    childFragmentManager
                        .beginTransaction()
                        .add(R.id.home_radio_fragment_view, HomeProRadioFragment::class.java, Bundle())
                        .commit()
                }
            }
        }
    }

    /**
     * Each menu emission installs a new adapter. updateAdapterFlag then acts on whichever adapter
     * is current when a success state arrives.
     */
    private fun setupMenu(menu: Menu) {
        val gridAdapter =
            ItemArrayAdapter(
                requireActivity(),
                R.layout.item_home_main_menu,
                menu.items,
            )

        binding.homeMenuList.apply {
            adapter = gridAdapter
            setOnItemClickListener { parent, _, position, _ ->
                val item = parent.getItemAtPosition(position) as FeaturedMenu
                menuHandler.dispatch(item, requireActivity())
            }
        }
    }

    open fun setClickListeners() {
        binding.homeViewError.viewContainerError.setOnClickListener {
            // The retry result comes back through the message observer, which switches the screen
            // to loading and then to content or error.
            viewModel.reloadHome()
        }

        binding.homeBtnSeeMore.setOnClickListener {
            NewsListActivity.navigate(requireActivity())
        }
    }

    private fun setupNewsRecycler() {
        newsRecycler.apply {
            adapter = newsAdapter
            layoutManager = LinearLayoutManager(requireContext())
            isNestedScrollingEnabled = false
        }

        addRecyclerDecorations()
    }

    /**
     * It runs once per view creation from setupNewsRecycler. getDimension returns a float that
     * toInt truncates, so 4.75 px becomes 4.
     */
    open fun addRecyclerDecorations() {
        newsRecycler.apply {
            addItemDecoration(
                GridSpacingDecoration(
                    resources.getDimension(R.dimen.padding_or_margin_micro).toInt(),
                    0,
                ),
            )
            addItemDecoration(
                PaddingDecoration(resources.getDimension(R.dimen.padding_or_margin_micro).toInt()),
            )
            addItemDecoration(
                EdgeSpacingDecoration(resources.getDimension(R.dimen.padding_or_margin_small).toInt(), true),
            )
        }
    }

    private fun showErrorMessage(message: String) {
        binding.apply {
            homeMainGrpLoadingGroup.hide()
            homeMainGrpHighlightGroup.hide()
            homeMainGrpNewsGroup.hide()
            homeBtnSeeMore.hide()

            homeViewError.viewContainerError.show()
            homeViewError.tvErrorMessage.setText(message)
        }
    }

    private fun showContentState() {
        binding.apply {
            homeMainGrpLoadingGroup.show()
            homeViewError.viewContainerError.hide()
            homeMainGrpHighlightGroup.hide()
            homeMainGrpNewsGroup.hide()
            homeBtnSeeMore.hide()
        }
    }

    private fun hideLoadingAndError() {
        binding.apply {
            homeMainGrpLoadingGroup.hide()
            homeViewError.viewContainerError.hide()
        }
    }

    private fun updateAdapterFlag(showLiveCheck: Boolean) {
        val adapter = binding.homeMenuList.adapter
        val itemAdapter =
            (adapter as? ItemArrayAdapter)
                ?.takeIf { it.showLiveCheck != showLiveCheck }
        itemAdapter?.showLiveCheck = showLiveCheck
        itemAdapter?.notifyDataSetChanged()
    }

    open fun renderHomeUI(homeUI: HomeVisibility) {
        // The loading and error views are cleared first, and then each content group follows its
        // own flag.
        hideLoadingAndError()

        binding.apply {
            if (homeUI.showHighlight) homeMainGrpHighlightGroup.show() else homeMainGrpHighlightGroup.hide()
            if (homeUI.showNews) homeMainGrpNewsGroup.show() else homeMainGrpNewsGroup.hide()
            if (homeUI.showSeeMore) homeBtnSeeMore.show() else homeBtnSeeMore.hide()
        }

        updateAdapterFlag(homeUI.showLiveCheck)
    }

    companion object {
        /**
         * The fragment is given an empty arguments Bundle.
         */
        fun newInstance(): Fragment =
            HomeMainFragment()
                .apply { arguments = Bundle() }
    }
}
