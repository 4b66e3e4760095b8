/*
 * Turns a domain record of a cancelled meeting into the request body sent to the network. The id,
 * the cell id and both cancel-reason fields are copied one to one, without any change.
 */
package data.mapper.cell

import br.com.velrerix.data.network.model.cell.CellMeetingCanceledRequest
import app.mapper.Mapper
import br.com.velrerix.domain.model.cell.CellMeetingCanceled

class CellMeetingCanceledMapper : Mapper<CellMeetingCanceled, CellMeetingCanceledRequest> {
    override fun map(input: CellMeetingCanceled): CellMeetingCanceledRequest {
        return CellMeetingCanceledRequest(
            id = input.id,
            cancelReason = input.cancelReason,
            cancelReasonText = input.cancelReasonText,
            cellId = input.cellId
        )
    }
}
