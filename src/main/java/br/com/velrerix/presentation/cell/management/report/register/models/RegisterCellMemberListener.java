/*
 * A callback pair for a member being selected or removed, each receiving the member and its list
 * position.
 */
package br.com.velrerix.presentation.cell.management.report.register.models;

public interface RegisterCellMemberListener {
    void onMemberSelected(ReportCellMeetingRegisterCellMemberUI member, int position);
    void onMemberRemoved(ReportCellMeetingRegisterCellMemberUI member, int position);
}
