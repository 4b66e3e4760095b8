package br.com.velrerix.presentation.preach.fragments.preach_list

import br.com.velrerix.domain.model.preach.Preach
import list.Series

/** What a preach row asks its list: the series it is shown in, and what a tap opens. */
interface PreachListModelListener {
    fun getSeries(): Series

    /**
     * Gets the tapped row's preach along with its position.
     */
    fun openPreach(preach: Preach, position: Int)
}
