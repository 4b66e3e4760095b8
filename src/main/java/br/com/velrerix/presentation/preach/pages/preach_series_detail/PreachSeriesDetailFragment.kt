/*
 * Shows one preach series: a collapsing app bar whose header image colours tint the toolbar, a
 * child list of the series' preaches with endless scrolling, a related-preaches list and
 * small-group tags. The view model's `model` LiveData drives the screen, and each emission
 * rebuilds both child list fragments, reloads the header image and rebinds the tags.
 * `onViewCreated` makes the toolbar the support action bar before the share menu is added. Tapping
 * share asks the view model for content, and `shareResponse` then opens the share flow or shows an
 * error. A result from the preach detail screen recomputes the series percent, which
 * `refreshPercent` then copies into the public `percent` field.
 */
package br.com.velrerix.presentation.preach.pages.preach_series_detail

import app.util.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.ColorUtils
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.velrerix.domain.model.preach.Preach
import br.com.velrerix.presentation.base.extensions.hide
import br.com.velrerix.presentation.base.extensions.show
import br.com.velrerix.presentation.model.Status
import br.com.velrerix.presentation.preach.fragments.preach_list.PreachListFragment
import br.com.velrerix.presentation.preach.fragments.preach_list.PreachListParams
import br.com.velrerix.presentation.preach.fragments.preach_list.PreachListType
import br.com.velrerix.vndvivendonovodeus.R
import br.com.velrerix.vndvivendonovodeus.R.id as IdResources
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.appbar.AppBarLayout
import app.databinding.PreachSeriesDetailFragmentBinding as PreachSeriesDetailBinding
import listeners.AppBarStateChangeListener
import listeners.EndlessScrollListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import preachseries.PreachSeries
import br.com.velrerix.domain.model.share.ShareContent
import share.ShareHandler
import ui.status.DarkerStatusBarFragment
import app.ui.SnackbarHelper

class PreachSeriesDetailFragment : DarkerStatusBarFragment() {
    /**
     * `newInstance` stores the series id under the same bundle key that the view model factory
     * below reads back.
     */
    companion object NewInstanceFactory {
        /**
         * Creates new instance of preach series fragment.
         * @param seriesId Preach series id.
         */
        fun newInstance(seriesId: Int): PreachSeriesDetailFragment =
            PreachSeriesDetailFragment().apply {
                arguments = bundleOf("br.com.velrerix.presentation.preach.pages.preach_series_id_arg" to seriesId)
            }
    }

    /**
     * The series id reaches the view model through Koin parameters; a missing key gives 0 from
     * `Bundle.getInt`, and missing arguments pass null.
     */
    private val viewModel: PreachSeriesDetailViewModel by viewModel {
        parametersOf(
            arguments?.getInt(
                "br.com.velrerix.presentation.preach.pages.preach_series_id_arg",
            ),
        )
    }

    /**
     * Assigned in `onCreateView`; every view access below relies on it, so touching it earlier
     * throws.
     */
    private lateinit var binding: PreachSeriesDetailBinding

    /**
     * Both child lists are replaced with new instances on every model emission.
     */
    private var seriesPreachList: PreachListFragment? = null
    private var relatedPreachList: PreachListFragment? = null
    /**
     * Both colours are filled once, from the first header image whose palette has a dominant
     * swatch, and are never cleared afterwards.
     */
    private var dominantColor: Int? = null
    private var vibrantColor: Int? = null

    // Percent of the series, refreshed from the current model.
    var percent: Double? = 0.0
        private set

    /**
     * Reads back the value that `updatePercent` writes into the series, or null while no model is
     * loaded.
     */
    fun refreshPercent() {
        percent = viewModel.model.value?.series?.percent
    }

    // On preach detail visualization, we update the total percent.
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // Nothing is handled until the series list exists, because its current preach is the one
        // whose progress came back.
        val preach = seriesPreachList?.currentPreach() ?: return
        if (requestCode != 555) return
        if (resultCode != Activity.RESULT_OK) return
        // With no data nothing changes; a missing extra reads as 0.0, which stays below the
        // threshold of 90 used in `updatePercent`.
        data?.let {
            updatePercent(
                it.getDoubleExtra("br.com.velrerix.presentation.preach.pages.preach_detail.preach_percent", 0.0),
                preach,
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            PreachSeriesDetailBinding.inflate(inflater).apply {
                // Lets data-binding expressions that observe the view model follow the view
                // lifecycle.
                lifecycleOwner = viewLifecycleOwner
                viewModel = this@PreachSeriesDetailFragment.viewModel
            }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen logs the screen view again.
        trackScreenView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar must become the support action bar before the menu provider inflates its
        // items into it; the default title set there is then replaced by the model title on each
        // emission.
        setupToolbar()
        observeSeries()
        observeRelatedList()
        observeShareResponse()
        setupMenu()
    }

    private fun trackScreenView() {
        with(AnalyticsTracker()) {
            putString("screen_name", "preach_series_detail")
            putInt("content_id", viewModel.seriesId)
            logEvent(requireContext(), "screen_view")
        }
    }

    /**
     * Updates total percent.
     * @param progress Current progress.
     */
    private fun updatePercent(
        progress: Double,
        preach: Preach,
    ) {
        // No loaded series means no update. Example: four preaches at 100, 50, (current) 30 and
        // 100 give (100+50+0+100)/4 = 62 with integer division; a progress of 95 adds 100.0/4 =
        // 25.0, so the series percent becomes 87.0, and a progress of 80 leaves it at 62.0.
        val series = viewModel.model.value?.series ?: return

        // calculates the total percent
        var totalPercent =
            series.preaches
                ?.items
                ?.sumOf { item ->
                    if (item.id == preach.id) {
                        // The current preach's stored percent is left out, so its share comes only
                        // from the new progress below.
                        0
                    } else {
                        // `toInt` truncates, so 49.9 counts as 49.
                        item.percent?.toInt() ?: 0
                    }
                }?.div(
                    series.preachesCount ?: 1,
                )

        // adds the partial percent
        totalPercent
            ?.let {
                // When `items` is null the sum is null and the series percent stays as it was.
                series.percent =
                    (
                        it +
                            if (progress > 90) {
                                (
                                    100.0 /
                                        (series.preachesCount ?: 1)
                                    )
                            } else {
                                0.0
                            }
                    )
            }
    }

    private fun loadHeaderImage(series: PreachSeries) {
        // Without an image the series title goes on the toolbar and the header area collapses, as
        // in the load-failure path.
        if (series.imageUrl == null) {
            binding.preachSeriesDetailToolbar.title = series.title
            hideHeaderImage()
            return
        }

        // Both listener callbacks return false, so Glide still places the bitmap into the image
        // view or shows its failure state itself.
        Glide
            .with(this)
            .asBitmap()
            .load(series.imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .transition(BitmapTransitionOptions.withCrossFade())
            .listener(
                object : RequestListener<Bitmap> {
                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // The palette is generated synchronously inside the callback from the
                        // loaded bitmap.
                        val palette = Palette.from(resource!!).generate()
                        // We check if we already have the colours to inflate the views
                        if (palette.dominantSwatch != null &&
                            dominantColor == null &&
                            vibrantColor == null
                        ) {
                            // Background and text colours both come from the dominant swatch: its
                            // RGB and its matching title text colour.
                            dominantColor = palette.dominantSwatch?.rgb
                            vibrantColor = palette.dominantSwatch?.titleTextColor
                            applyToolbarColors()
                        }
                        // The offset listener is attached only on a successful load, so title
                        // toggling on collapse happens only when a header image was shown.
                        setupAppBarListener()
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // A failed load falls back to the same layout as a series with no image
                        // URL.
                        binding.preachSeriesDetailToolbar.title = series.title
                        hideHeaderImage()
                        return false
                    }
                },
            ).into(binding.preachSeriesDetailImage)
    }

    private fun applyToolbarColors() {
        // Colours are applied only after both palette values exist; otherwise the default theme
        // colours remain.
        if (dominantColor == null || vibrantColor == null) {
            return
        }

        binding.preachSeriesDetailCollapsingToolbar.setContentScrimColor(dominantColor!!)
        binding.preachSeriesDetailAppBar.setBackgroundColor(dominantColor!!)

        // Forces the alpha to 0xFF, so a translucent swatch text colour is drawn fully opaque.
        val vibrantColorWithoutAlpha = ColorUtils.setAlphaComponent(vibrantColor!!, 0xFF)

        binding.preachSeriesDetailToolbar.setTitleTextColor(vibrantColorWithoutAlpha)
        binding.preachSeriesDetailCollapsingToolbar.setCollapsedTitleTextColor(vibrantColorWithoutAlpha)

        binding.preachSeriesDetailToolbar.run {
            // The navigation icon drawable is tinted with MODULATE and then reused as the overflow
            // icon, so both show the same tinted glyph.
            val icon = navigationIcon!!

            icon.colorFilter =
                BlendModeColorFilterCompat
                    .createBlendModeColorFilterCompat(
                        vibrantColorWithoutAlpha,
                        BlendModeCompat.MODULATE,
                    )

            setNavigationIcon(icon)
            overflowIcon = icon
        }

        // The image background takes the dominant colour, filling the area around the image while
        // it cross-fades in.
        binding.preachSeriesDetailImageBackground.run {
            setBackgroundColor(dominantColor!!)
            visibility = View.VISIBLE
        }

        binding.preachSeriesDetailImage.visibility = View.VISIBLE
        // Expands the app bar so the newly coloured header is visible.
        binding.preachSeriesDetailAppBar.setExpanded(true)

        tintShareIcon(vibrantColorWithoutAlpha)
    }

    private fun hideHeaderImage() {
        binding.preachSeriesDetailImage.visibility = View.GONE
        binding.preachSeriesDetailImageBackground.visibility = View.GONE
        binding.preachSeriesDetailAppBar.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    private fun tintShareIcon(vibrantColorWithoutAlpha: Int) {
        binding.preachSeriesDetailToolbar.menu
            .findItem(IdResources.action_share)
            .apply {
                // `MenuItem.iconTintList` is only available from API 26; on older devices the
                // share icon keeps its default tint.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    iconTintList = ColorStateList.valueOf(vibrantColorWithoutAlpha)
                }
            }
    }

    private fun setupPreachList(series: PreachSeries) {
        // The already-loaded preaches are handed to the child list as initial data, and
        // `displayCount` is the series total.
        val preachListParams =
            PreachListParams(
                type = PreachListType.PREACHES_INSIDE_SERIES,
                displayCount = series.preachesCount,
                seriesId = series.id,
                categoryId = series.categoryId,
            )
        seriesPreachList = (PreachListFragment.newInstance(preachListParams, series.preaches))
        seriesPreachList?.let {
            // The child list is held by this fragment's child fragment manager, and each model
            // emission replaces the instance in the container.
            childFragmentManager
                .beginTransaction()
                .replace(IdResources.preach_series_detail_preach_list_fragment, it)
                .commit()
        }

        val layoutManager: LinearLayoutManager =
            LinearLayoutManager(
                binding.root.context,
                RecyclerView.VERTICAL,
                false,
            )

        // The scroll listener below is built from this same layout manager, so it must be set
        // first.
        seriesPreachList?.setLayoutManager(layoutManager)

        // The list sits inside the detail scroll view, so paging is driven by that view's scroll;
        // with `isLoading` always false, each trigger calls `loadNextPage`.
        binding.preachSeriesDetailScroll.setOnScrollChangeListener(
            object : EndlessScrollListener(seriesPreachList?.layoutManager) {
                override val isLoading: Boolean
                    get() = false

                override fun onScrolled(
                    page: Int,
                    totalItemsCount: Int,
                ) {
                    seriesPreachList?.loadNextPage()
                }
            },
        )
    }

    private fun setupMenu() {
        // The menu provider is added to the activity with the view lifecycle owner, so it is
        // removed when the view is destroyed.
        this.requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(
                    menu: Menu,
                    menuInflater: MenuInflater,
                ) {
                    // Inflates the menu that holds the share item handled below.
                    menuInflater.inflate(R.menu.menu_preach_series_detail, menu)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    // Only the share item is consumed; other items return false so the activity
                    // can handle them, such as the up button.
                    when (menuItem.itemId) {
                        IdResources.action_share -> {
                            viewModel.onShareClicked()
                            return true
                        }
                    }

                    return false
                }
            },
            viewLifecycleOwner,
        )
    }

    private fun setupRelatedList(series: PreachSeries) {
        // A null series id becomes 0, and no items are preloaded, so the related list loads its
        // own data.
        val relatedListParams =
            PreachListParams(
                type = PreachListType.RELATED_LIST_INSIDE_SERIES,
                seriesId = series.id ?: 0,
                categoryId = series.categoryId,
            )

        relatedPreachList = (PreachListFragment.newInstance(relatedListParams))
        relatedPreachList?.let {
            childFragmentManager
                .beginTransaction()
                .replace(IdResources.preach_series_detail_related_list, it)
                .commit()
        }
    }

    private fun bindSmallGroups(series: PreachSeries) {
        val smallGroupTagComponent = binding.preachSeriesDetailSmallGroupsComponent

        // We hide the container if there are no tags to show.
        if (series.smallGroups.isNullOrEmpty()) {
            smallGroupTagComponent.hide()
            return
        }

        smallGroupTagComponent.setup(
            series.smallGroups,
            null,
            null,
            false,
        )
    }

    private fun setupToolbar() {
        (requireActivity() as AppCompatActivity).apply {
            // Enables the up arrow, whose drawable `applyToolbarColors` later tints.
            setSupportActionBar(binding.preachSeriesDetailToolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        binding.preachSeriesDetailToolbar.title = getString(R.string.preach_series_toolbar_title)
    }

    /**
     * Watches series value changes.
     */
    private fun observeSeries() {
        // Null emissions are ignored; for a model the title is set first, then the lists, the
        // header and the tags are rebuilt in order.
        viewModel.model.observe(viewLifecycleOwner) {
            it?.let { model ->
                binding.preachSeriesDetailToolbar.title = model.title

                setupPreachList(model.series)
                loadHeaderImage(model.series)
                setupRelatedList(model.series)
                bindSmallGroups(model.series)
            }
        }
    }

    /**
     * Shows or hides the related list according to the response status.
     */
    private fun observeRelatedList() {
        viewModel.response.observe(viewLifecycleOwner) {
            // Only an empty response hides the related list; success and error both show it, and
            // any other status leaves the current visibility as it is.
            when {
                it.status == Status.EMPTY_RESPONSE -> binding.preachSeriesDetailRelatedList.hide()
                it.status == Status.SUCCESS -> binding.preachSeriesDetailRelatedList.show()
                it.status == Status.ERROR -> binding.preachSeriesDetailRelatedList.show()
                else -> {
                    // no op
                }
            }
        }
    }

    /**
     * Observes share response.
     */
    private fun observeShareResponse() {
        viewModel.shareResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    // On success `data` is cast to `ShareContent`; the text is the series title
                    // from `response`, or an empty string when that data is not a `PreachSeries`.
                    val shareHandler = ShareHandler(requireContext(), it.data as ShareContent)
                    val series = viewModel.response.value?.data as? PreachSeries
                    shareHandler.setText(series?.title ?: "")
                }

                Status.ERROR -> {
                    // A failed share request shows a snackbar with the share error message.
                    SnackbarHelper.showResMessage(requireContext(), binding.root, R.string.share_error)
                }

                else -> {
                    // no op
                }
            }
        }
    }

    private fun setupAppBarListener() {
        binding.preachSeriesDetailAppBar.addOnOffsetChangedListener(
            object : AppBarStateChangeListener() {
                override fun onStateChanged(
                    appBarLayout: AppBarLayout,
                    state: Int,
                ) {
                    // The series title is only shown while the app bar is collapsed.
                    binding.preachSeriesDetailToolbar.title =
                        if (state == AppBarStateChangeListener.COLLAPSED) {
                            viewModel.model.value?.title
                        } else {
                            ""
                        }
                }
            },
        )
    }
}
