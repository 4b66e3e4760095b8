/*
 * Builds the guardian request from the domain Guardian. Fields are copied except two: kinship is
 * sent as its value, or null when no kinship is set, and isMain fills isMainGuardian.
 */
package app.kids.mapper

import app.mapper.Mapper
import br.com.velrerix.data.network.model.kids.GuardianRequest
import br.com.velrerix.domain.model.kids.Guardian

class GuardianRequestMapper : Mapper<Guardian, GuardianRequest> {
    override fun map(input: Guardian): GuardianRequest {
        return GuardianRequest(
            id = input.id,
            fullName = input.fullName,
            kinship = input.kinship?.value,
            cpf = input.cpf,
            email = input.email,
            cellphone = input.cellphone,
            resourceUri = input.resourceUri,
            isMainGuardian = input.isMain
        )
    }
}
