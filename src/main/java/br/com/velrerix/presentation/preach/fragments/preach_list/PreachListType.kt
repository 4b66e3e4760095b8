package br.com.velrerix.presentation.preach.fragments.preach_list

/** Where a preach list is shown: the home's latest preaches, a series' preaches, or those related to a series. */
enum class PreachListType {
    HOME_PREACHES,
    PREACHES_INSIDE_SERIES,
    RELATED_LIST_INSIDE_SERIES
}
