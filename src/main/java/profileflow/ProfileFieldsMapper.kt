package profileflow

import app.core.CellMembersMapper
import app.mapper.EntityMapper
import app.mapper.Mapper
import br.com.velrerix.data.network.model.profile.ProfileCustomFieldResponse
import br.com.velrerix.data.network.model.profile.ProfileFieldResponse
import br.com.velrerix.data.network.model.profile.ProfileFlowMemberResponse
import br.com.velrerix.data.network.model.profile.ProfileFlowRequestResponse
import br.com.velrerix.data.network.model.profile.ProfileOptionResponse
import br.com.velrerix.domain.model.profile.ProfileStep
import br.com.velrerix.domain.model.profile.ProfileStepOption

/**
 * A step from the server's field: the custom field is the step's selection (cpf), the option its
 * checkbox, the first request its RG data, and the member's earlier answer its value. A field
 * without visibility or requirement given is visible and not required.
 */
class ProfileFieldsMapper(
    private val customFieldMapper: EntityMapper<ProfileCustomFieldResponse?, ProfileStepOption?>,
    private val optionMapper: EntityMapper<ProfileOptionResponse?, ProfileStepOption?>,
    private val requestMapper: CellMembersMapper<ProfileFlowRequestResponse, ProfileStepOption>,
    private val memberMapper: EntityMapper<ProfileFlowMemberResponse?, Any?>
) : Mapper<ProfileFieldResponse, ProfileStep> {
    /**
     * A missing key becomes the empty string, is_required defaults to false and is_visible to
     * true. rg keeps only the first mapped request, and it is null when the mapper returns null or
     * an empty list. cpf, checkbox and value are mapped even when the server sends null, so those
     * mappers take nullable input and may return null.
     */
    override fun map(input: ProfileFieldResponse): ProfileStep = ProfileStep(
        key = input.key.orEmpty(),
        argKey = input.arg_key,
        name = input.name,
        type = input.type,
        isRequired = input.is_required ?: false,
        isVisible = input.is_visible ?: true,
        description = input.description,
        alternativeDescription = input.alternative_description,
        nextStep = input.next_step,
        alternateNextStep = input.alternate_next_step,
        savedValue = input.saved_value,
        defaultValue = input.default_value,
        dateRange = input.date_range,
        rg = requestMapper.map(input.requests)?.firstOrNull(),
        cpf = customFieldMapper.map(input.custom_field),
        checkbox = optionMapper.map(input.option),
        value = memberMapper.map(input.member)
    )
}
