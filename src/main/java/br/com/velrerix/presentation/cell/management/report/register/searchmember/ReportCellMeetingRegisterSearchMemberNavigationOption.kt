package br.com.velrerix.presentation.cell.management.report.register.searchmember

/**
 * Where the member search of a meeting report goes next: add a new member instead, or the steps
 * of tying the attendee to the member picked.
 */
enum class ReportCellMeetingRegisterSearchMemberNavigationOption {
    ADD_MEMBER,
    /**
     * The three REQUEST_ steps follow one request: running, done, failed.
     */
    REQUEST_PROCESSING,
    REQUEST_PROCESSED,
    REQUEST_ERROR
}
