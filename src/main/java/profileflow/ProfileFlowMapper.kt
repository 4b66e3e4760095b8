/*
 * Builds the domain profile flow from the server's response and turns its field list into steps
 * through the injected fields mapper.
 */
package profileflow

import app.core.CellMembersMapper
import app.mapper.Mapper
import br.com.velrerix.data.network.model.profile.ProfileFieldResponse
import br.com.velrerix.data.network.model.profile.ProfileFlowResponse
import br.com.velrerix.domain.model.profile.ProfileFlow
import br.com.velrerix.domain.model.profile.ProfileStep

/**
 * A profile flow from the server's: its fields become the steps, in their order.
 */
class ProfileFlowMapper(
    private val fieldsMapper: CellMembersMapper<ProfileFieldResponse, ProfileStep>
) : Mapper<ProfileFlowResponse, ProfileFlow> {
    /**
     * Only id and progress get defaults (0 and 0f); name, description and status pass through as
     * given, and steps is whatever the fields mapper returns for the field list.
     */
    override fun map(input: ProfileFlowResponse): ProfileFlow = ProfileFlow(
        id = input.id ?: 0L,
        name = input.name,
        description = input.description,
        status = input.status,
        progress = input.progress ?: 0f,
        steps = fieldsMapper.map(input.fields)
    )
}
