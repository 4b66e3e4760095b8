/*
 * Copies key, label and value of the server's option into a step option, reading only
 * disables_validation with a fallback.
 */
package profileflow

import app.mapper.Mapper
import br.com.velrerix.data.network.model.profile.ProfileOptionResponse
import br.com.velrerix.domain.model.profile.ProfileStepOption

/** A step's checkbox; it leads to no other step. */
class ProfileOptionMapper : Mapper<ProfileOptionResponse, ProfileStepOption> {
    /**
     * An option that omits disables_validation keeps validation on, since null becomes false.
     */
    override fun map(input: ProfileOptionResponse) = ProfileStepOption(
        key = input.key,
        label = input.label,
        value = input.value,
        nextStep = null,
        disablesValidation = input.disables_validation ?: false
    )
}
