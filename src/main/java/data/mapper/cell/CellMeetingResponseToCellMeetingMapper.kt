/*
 * Builds a domain meeting from a network meeting response with two injected mappers: one for the
 * optional material file and one that converts the participant and visitor lists. Scalar fields
 * are copied, the date is wrapped in a BirthDate, money is built only when a contribution exists,
 * and missing text fields become empty strings.
 */
package data.mapper.cell

import br.com.velrerix.data.network.model.cell.CellMeetingMaterialFileResponse
import br.com.velrerix.data.network.model.cell.CellMeetingResponse
import br.com.velrerix.domain.model.currency.Money
import mapper.CellMemberListMapper
import app.mapper.Mapper
import br.com.velrerix.domain.model.cell.CellMaterialFile
import br.com.velrerix.domain.model.cell.CellMeeting
import date.BirthDate

class CellMeetingResponseToCellMeetingMapper(
    private val cellMaterialFileMapper: Mapper<CellMeetingMaterialFileResponse, CellMaterialFile>,
    private val cellMembersResponseToCellMemberMapper: CellMemberListMapper<List<br.com.velrerix.data.network.model.cell.CellMemberResponse>?, List<br.com.velrerix.domain.model.cell.CellMember>>
) : Mapper<CellMeetingResponse, CellMeeting> {
    override fun map(input: CellMeetingResponse): CellMeeting {
        return CellMeeting(
            id = input.id,
            date = BirthDate(input.date),
            observation = input.observation,
            money = input.contribution?.toDouble()?.let { Money(it, Money.PARSER.parse(input.currency)) },
            isReported = input.isReported ,
            canceled = input.canceled,
            resourceUri = input.resourceUri,
            formattedLocation = input.formattedLocation.orEmpty(),
            material = input.material?.let { cellMaterialFileMapper.map(it) },
            participants = cellMembersResponseToCellMemberMapper.map(input.participants),
            visitors = cellMembersResponseToCellMemberMapper.map(input.visitors),
            cancelReasonDisplay = input.cancelReasonDisplay.orEmpty(),
            cancelReasonText = input.cancelReasonText.orEmpty(),
            cell = input.cell.orEmpty()
        )
    }
}
