/*
 * Builds the check-in request body. The code is copied as it is, and input.kids is handed to the
 * injected mapper, so whatever that mapper returns becomes the request's kids.
 */
package app.kids.mapper

import checkin.CheckInInput
import checkin.CheckInSource
import app.core.CellMembersMapper
import app.mapper.Mapper
import br.com.velrerix.data.network.model.kids.CheckInRequest
import br.com.velrerix.data.network.model.kids.CheckRequest

class CheckInRequestMapper(val checkInEntityToRequestMapper: CellMembersMapper<CheckInSource, CheckRequest>) :
    Mapper<CheckInInput, CheckInRequest> {
    override fun map(input: CheckInInput): CheckInRequest {
        return CheckInRequest(
            code = input.code,
            kids = checkInEntityToRequestMapper.map(input.kids)
        )
    }
}
