package br.com.velrerix.presentation.preach.fragments.preach_list

import br.com.velrerix.vndvivendonovodeus.R

/** Where a preach list is shown: the home's latest preaches, a series' preaches, or those related to a series. */
enum class PreachListType(val titleResourceId: Int) {
    /**
     * Each kind carries its title string. HOME_PREACHES lists never load anything themselves.
     */
    HOME_PREACHES(R.string.preach_list_home),
    PREACHES_INSIDE_SERIES(R.string.preach_list_series_preaches),
    RELATED_LIST_INSIDE_SERIES(R.string.preach_list_related)
}
