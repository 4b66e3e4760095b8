/*
 * Maps a guardian response to the domain Guardian. The member goes to the member mapper, and the
 * children go to the injected child mapper. The code also marks whether the guardian's member
 * matches the user stored in AppPreferences. The kinship value is resolved through
 * Kinship.fromValue.
 */
package app.kids.mapper

import app.core.CellMembersMapper
import app.mapper.Mapper
import app.util.AppPreferences
import br.com.velrerix.data.network.model.kids.ChildResponse
import br.com.velrerix.data.network.model.kids.GuardianResponse
import br.com.velrerix.domain.model.kids.Child
import br.com.velrerix.domain.model.kids.Guardian
import br.com.velrerix.domain.model.kids.Kinship

class GuardianResponseMapper(
    private val memberResponseToEntityMapper: MemberResponseMapper,
    private val childResponseToEntityMapper: CellMembersMapper<ChildResponse, Child>
) : Mapper<GuardianResponse, Guardian> {
    override fun map(input: GuardianResponse): Guardian {
        return Guardian(
            id = input.id,
            cellphone = input.cellphone,
            cpf = input.cpf,
            email = input.email,
            fullName = input.fullName,
            kinship = Kinship.fromValue(input.kinship),
            member = input.member?.let { memberResponseToEntityMapper.map(it) },
            resourceUri = input.resourceUri,
            isMain = input.isMainGuardian,
            // Whether this guardian's member is the logged-in user; null when there is no member
            isCurrentMember = input.member?.let {
                // The member is mapped a second time here only to read its resourceUri, and the
                // preferences are read on every call. With no stored user the right side is null,
                // so the result is true only when the member's resourceUri is null as well.
                memberResponseToEntityMapper.map(it).resourceUri == AppPreferences.getInstance()
                    .getUser()?.memberResourceUri
            },
            childs = childResponseToEntityMapper.map(input.childs)
        )
    }
}
