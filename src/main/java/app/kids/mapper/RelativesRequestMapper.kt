/*
 * Wraps a single guardian request in a one-element relatives list, so each call sends exactly one
 * relative.
 */
package app.kids.mapper

import app.mapper.Mapper
import br.com.velrerix.data.network.model.kids.GuardianRequest
import br.com.velrerix.data.network.model.kids.RelativesRequest

class RelativesRequestMapper : Mapper<GuardianRequest, RelativesRequest> {
    override fun map(input: GuardianRequest): RelativesRequest {
        return RelativesRequest(
            relatives = listOf(input)
        )
    }
}
