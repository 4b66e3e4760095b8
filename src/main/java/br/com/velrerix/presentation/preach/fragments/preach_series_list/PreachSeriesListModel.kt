package br.com.velrerix.presentation.preach.fragments.preach_series_list

/**
 * A row of the preach series list as its binding sees it: a click on the row's container goes to
 * the row's model.
 */
interface PreachSeriesListModel {
    /**
     * Runs on each click of the row's container; nothing is passed from the view.
     */
    fun onContainerClick()
}
