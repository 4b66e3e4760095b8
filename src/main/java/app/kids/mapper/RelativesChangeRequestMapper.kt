/*
 * Builds a relatives change request from one guardian request. Its resourceUri is wrapped in a
 * one-element guardians list, and isMainGuardian becomes mainGuardian.
 */
package app.kids.mapper

import app.mapper.Mapper
import br.com.velrerix.data.network.model.kids.GuardianRequest
import br.com.velrerix.data.network.model.kids.RelativesChangeRequest

class RelativesChangeRequestMapper : Mapper<GuardianRequest, RelativesChangeRequest> {
    override fun map(input: GuardianRequest): RelativesChangeRequest {
        return RelativesChangeRequest(
            guardians = listOf(input.resourceUri),
            mainGuardian = input.isMainGuardian
        )
    }
}
