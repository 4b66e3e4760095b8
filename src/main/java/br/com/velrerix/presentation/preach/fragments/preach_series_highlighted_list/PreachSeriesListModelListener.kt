package br.com.velrerix.presentation.preach.fragments.preach_series_highlighted_list

import br.com.velrerix.domain.model.preach.Preach
import item.ItemInfo

/** What a highlighted preach card asks its list: how exclusive content shows, and what a tap opens. */
interface PreachSeriesListModelListener {
    /**
     * The highlighted list builds a new ItemInfo on every call.
     */
    fun getItemInfo(): ItemInfo

    fun onPreachClick(preach: Preach, position: Int, id: Int)
}
