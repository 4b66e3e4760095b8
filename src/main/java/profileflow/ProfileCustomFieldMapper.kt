package profileflow

import app.mapper.Mapper
import br.com.velrerix.data.network.model.profile.ProfileCustomFieldResponse
import br.com.velrerix.domain.model.profile.ProfileStepOption

/** A step's selection: it leads to its own next step and never switches validation off. */
class ProfileCustomFieldMapper : Mapper<ProfileCustomFieldResponse, ProfileStepOption> {
    /**
     * disablesValidation is fixed to false here, unlike ProfileOptionMapper, which reads it from
     * the server's disables_validation.
     */
    override fun map(input: ProfileCustomFieldResponse) = ProfileStepOption(
        key = input.key,
        label = input.label,
        value = input.value,
        nextStep = input.next_step,
        disablesValidation = false
    )
}
