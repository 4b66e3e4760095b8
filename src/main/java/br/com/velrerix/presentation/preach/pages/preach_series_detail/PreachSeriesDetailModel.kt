package br.com.velrerix.presentation.preach.pages.preach_series_detail

import preachseries.PreachSeries

/** What the series detail shows: the series and the title its toolbar carries. */
data class PreachSeriesDetailModel(val series: PreachSeries) {
    /**
     * Null when the series carries no title.
     */
    val title: String?
        get() = series.title
}
