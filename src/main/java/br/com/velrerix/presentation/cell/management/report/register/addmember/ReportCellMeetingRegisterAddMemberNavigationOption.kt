package br.com.velrerix.presentation.cell.management.report.register.addmember

/**
 * Where adding a new member from a meeting report goes next: nothing yet, fill the fields, take a
 * photo, back to the search, or the steps of the request that adds the member.
 */
enum class ReportCellMeetingRegisterAddMemberNavigationOption {
    /**
     * Moving to ADD_MEMBER_BIND_FIELDS attaches the field listeners.
     */
    IDLE,
    ADD_MEMBER_BIND_FIELDS,
    ADD_PHOTO,
    SEARCH_MEMBER,
    ADD_REQUEST_PROCESSING,
    ADD_REQUEST_PROCESSED,
    ADD_REQUEST_ERROR
}
