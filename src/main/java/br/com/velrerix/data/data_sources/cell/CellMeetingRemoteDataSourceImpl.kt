/*
 * Forwards each call to CellService with its arguments unchanged and returns whatever the service
 * returns. Nothing here checks status or maps the result.
 */
package br.com.velrerix.data.data_sources.cell

import br.com.velrerix.data.network.model.cell.CellMeetingCanceledRequest
import br.com.velrerix.data.network.model.cell.CellMeetingReportedRequest
import br.com.velrerix.data.network.service.CellService

/** A cell's meetings on the server (CellService): the list, the report and the cancelling. */
class CellMeetingRemoteDataSourceImpl(private val cellService: CellService) {
    /**
     * Nullable filters go through as null, while status is always required. Paging is by limit and
     * offset.
     */
    suspend fun getMeetings(
        cellId: Long, limit: Int, offset: Int, search: String?, orderBy: String?,
        hasMember: Boolean?, hasPhotos: Boolean?, status: String
    ) = cellService.getMeetings(cellId, limit, offset, search, orderBy, hasMember, hasPhotos, status)
    /**
     * The meeting id is an Int here and in cancel, while getMeetings takes the cell id as a Long.
     */
    suspend fun report(id: Int, request: CellMeetingReportedRequest) = cellService.reportMeeting(id, request)
    suspend fun cancel(id: Int, request: CellMeetingCanceledRequest) = cellService.cancelMeeting(id, request)
}
