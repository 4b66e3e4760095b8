package profileflow

import app.mapper.Mapper
import br.com.velrerix.data.network.model.profile.ProfileFlowRequestResponse
import br.com.velrerix.domain.model.profile.ProfileStepOption

/** Extra data a step asks (the RG's issuing state) as a step option. */
class ProfileFlowRequestMapper : Mapper<ProfileFlowRequestResponse, ProfileStepOption> {
    /**
     * This option never changes which step follows and never switches validation off.
     */
    override fun map(input: ProfileFlowRequestResponse) = ProfileStepOption(
        key = input.key,
        label = input.label,
        value = input.value,
        nextStep = null,
        disablesValidation = false
    )
}
