/*
 * Converts a reported meeting from the domain into its request body, copying counts and
 * observation and splitting the money value into two fields.
 */
package data.mapper.cell

import br.com.velrerix.data.network.model.cell.CellMeetingReportedRequest
import app.mapper.Mapper
import br.com.velrerix.domain.model.cell.CellMeetingReported

class CellMeetingReportedMapper : Mapper<CellMeetingReported, CellMeetingReportedRequest> {
    override fun map(input: CellMeetingReported): CellMeetingReportedRequest {
        return CellMeetingReportedRequest(
            id = input.id,
            observation = input.observation,
            participantsCount = input.participantsCount,
            visitorsCount = input.visitorsCount,
            moneyAmount = input.money.amount.toDouble(),
            moneyCurrency = input.money.currency.name
        )
    }
}
