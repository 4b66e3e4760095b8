/*
 * Lists three meeting-report filter choices, all, pending and filled, each carrying the string
 * resource id of its label for display.
 */
package br.com.velrerix.presentation.cell.management.report.list;

import br.com.velrerix.vndvivendonovodeus.R;

public enum ReportCellMeetingCategoryUI {
    ALL(R.string.report_cell_meeting_hint_filter_all),
    PENDING(R.string.report_cell_meeting_hint_filter_pending),
    FILLED(R.string.report_cell_meeting_hint_filter_filled);

    private final int stringRes;

    ReportCellMeetingCategoryUI(int stringRes) {
        this.stringRes = stringRes;
    }

    public final int getStringRes() {
        return stringRes;
    }
}
