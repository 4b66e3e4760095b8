package br.com.velrerix.presentation.cell.management.report.cancel

/**
 * Where cancelling a meeting report goes next: back, or the request that cancels the meeting.
 */
enum class ReportCellMeetingCancelNavigationOption {
    BACK,
    /**
     * Posted only after the model's checks pass; BACK is posted as it comes.
     */
    CANCEL_REQUEST_PROCESSING
}
