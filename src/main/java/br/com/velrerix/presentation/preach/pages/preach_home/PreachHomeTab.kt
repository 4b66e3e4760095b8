/*
 * Builds the fixed set of sections on the preach home page, pairing each layout container id with
 * the fragment that fills it. createTabs returns five entries in a fixed order: the highlighted
 * series list first, then four series list fragments that differ only in list type (recently
 * played, small group selection, most popular, recently added).
 */
package br.com.velrerix.presentation.preach.pages.preach_home

import androidx.fragment.app.Fragment
import br.com.velrerix.presentation.preach.fragments.preach_series_highlighted_list.PreachSeriesHighlightedListFragment
import br.com.velrerix.presentation.preach.fragments.preach_series_list.PreachSeriesListFragment
import br.com.velrerix.presentation.preach.fragments.preach_series_list.PreachSeriesListParams
import br.com.velrerix.presentation.preach.fragments.preach_series_list.PreachSeriesListType
import br.com.velrerix.vndvivendonovodeus.R

/**
 * viewId is an R.id layout id, and fragment is a ready-made instance rather than a factory.
 */
class PreachHomeTab(val viewId: Int, val fragment: Fragment) {
    companion object {
        /**
         * Each call creates new fragment instances, so a second call does not reuse the fragments
         * from the first.
         */
        fun createTabs() = listOf(
            PreachHomeTab(R.id.preach_home_highlighted_fragment, PreachSeriesHighlightedListFragment()),
            PreachHomeTab(
                R.id.preach_home_recent_played_fragment,
                PreachSeriesListFragment.newInstance(PreachSeriesListParams(PreachSeriesListType.RECENT_PLAYED)),
            ),
            PreachHomeTab(
                R.id.preach_home_small_group_selection_fragment,
                PreachSeriesListFragment.newInstance(PreachSeriesListParams(PreachSeriesListType.SMALL_GROUP_SELECTION)),
            ),
            PreachHomeTab(
                R.id.preach_home_more_popular_fragment,
                PreachSeriesListFragment.newInstance(PreachSeriesListParams(PreachSeriesListType.MOST_POPULAR)),
            ),
            PreachHomeTab(
                R.id.preach_home_recent_added_fragment,
                PreachSeriesListFragment.newInstance(PreachSeriesListParams(PreachSeriesListType.RECENT_ADDED)),
            ),
        )
    }
}
