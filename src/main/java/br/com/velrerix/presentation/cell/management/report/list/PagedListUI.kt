/*
 * Holds one category's cached meetings together with the paging state for the next request.
 */
package br.com.velrerix.presentation.cell.management.report.list

import br.com.velrerix.domain.model.base.Duration

data class PagedListUI(
    var meta: Duration,
    val items: MutableList<ReportCellMeetingUI>,
)
