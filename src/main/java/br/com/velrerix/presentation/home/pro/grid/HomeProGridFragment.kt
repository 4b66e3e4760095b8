/*
 * Builds the grid version of the pro home feed. onViewCreated sets up the news list as a
 * two-column grid, then lets the base class's onViewCreated run. The fragment also supplies the
 * hooks the base class calls: loading through the view model shared with the host activity,
 * toggling the live card, and handing back the adapter to fill. Tapping a news item opens its link
 * only when the link is non-null and not blank; otherwise the tap does nothing.
 */
package br.com.velrerix.presentation.home.pro.grid

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.WebBrowser
import br.com.velrerix.presentation.base.extensions.hide
import br.com.velrerix.presentation.base.extensions.show
import br.com.velrerix.presentation.home.HomeProAdapter
import br.com.velrerix.presentation.home.pro.HomeProActivity
import br.com.velrerix.presentation.home.pro.HomeProFragment
import br.com.velrerix.presentation.home.pro.HomeProViewModel
import br.com.velrerix.presentation.home.starter.NewsAdapter
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The home's first tab (the start page of [HomeProActivity]): the feed of [HomeProFragment] with
 * the news in a grid of two columns; a news item with a link opens it in the browser.
 */
class HomeProGridFragment : HomeProFragment() {

    /**
     * sharedViewModel takes the instance from the host activity, so every fragment of that
     * activity asking for HomeProViewModel shares one loaded home.
     */
    private val homeViewModel: HomeProViewModel by sharedViewModel()

    /**
     * Built with the fragment rather than its view; requireActivity is only reached on a tap, when
     * the fragment is attached.
     */
    private val newsAdapter = NewsAdapter { news ->
        news.websiteLink?.takeIf { it.isNotBlank() }?.let { WebBrowser.open(requireActivity(), it, news.title) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The list is set up before super.onViewCreated, so anything the base class does with it
        // there already finds the layout manager and adapter.
        binding.homeNewsList.layoutManager = GridLayoutManager(requireContext(), 2)
        // With nested scrolling off, the grid does not pass its scroll to a nested-scrolling
        // parent.
        binding.homeNewsList.isNestedScrollingEnabled = false
        binding.homeNewsList.adapter = newsAdapter
        super.onViewCreated(view, savedInstanceState)
    }

    override fun loadHomeData() = homeViewModel.loadHome()

    override fun setLiveCardVisible(isVisible: Boolean) {
        if (isVisible) binding.homeContainerLiveCard.show() else binding.homeContainerLiveCard.hide()
    }

    /**
     * The same instance the grid shows, so whatever the base class puts into it appears in the
     * grid.
     */
    override fun getAdapter(): HomeProAdapter<*> = newsAdapter

    companion object {
        /**
         * The arguments are an empty Bundle rather than null.
         */
        @JvmStatic
        fun newInstance(): HomeProGridFragment = HomeProGridFragment().apply { arguments = Bundle() }
    }
}
