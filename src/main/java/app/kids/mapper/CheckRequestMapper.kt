/*
 * Builds one check request from a check-in source: the source's childId fills kidsResourceUri, and
 * its code fills code.
 */
package app.kids.mapper

import checkin.CheckInSource
import app.mapper.Mapper
import br.com.velrerix.data.network.model.kids.CheckRequest

class CheckRequestMapper : Mapper<CheckInSource, CheckRequest> {
    override fun map(input: CheckInSource): CheckRequest {
        return CheckRequest(
            kidsResourceUri = input.childId, code = input.code
        )
    }
}
