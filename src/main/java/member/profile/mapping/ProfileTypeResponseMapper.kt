/*
 * Converts a ProfileTypeResponse into a domain ProfileType, copying six fields and renaming
 * is_active to isActive and resource_uri to resourceURI.
 */
package member.profile.mapping

import br.com.velrerix.data.network.model.member_profile.ProfileTypeResponse
import app.mapper.Mapper
import profile.ProfileType

class ProfileTypeResponseMapper : Mapper<ProfileTypeResponse, ProfileType> {
    fun toProfileType(input: ProfileTypeResponse): ProfileType {
        return ProfileType(
            group = input.group,
            id = input.id,
            isActive = input.is_active,
            label = input.label,
            name = input.name,
            resourceURI = input.resource_uri
        )
    }

    /**
     * Forwards to toProfileType, so both entry points give the same result.
     */
    override fun map(input: ProfileTypeResponse): ProfileType {
        return toProfileType(input = input)
    }
}
