package profilestep

import br.com.velrerix.domain.model.profile.ProfileStep
import model.Address

/**
 * What a finished profile step hands back: the step, the member fields it sets (args, null when
 * skipped) and the key of the step to go to next.
 */
data class ProfileStepResult(
    val step: ProfileStep,
    val args: Map<String, Any?>?,
    val nextStep: String?
) {
    /** The key of the step to show next (empty when none follows, which ends the flow). */
    val stepId: String
        get() = nextStep.orEmpty()

    /**
     * It is declared outside the constructor, so equals, hashCode and toString ignore it, and
     * copy() leaves it null.
     */
    private var foundAddress: Address? = null

    /** The address the address step found by CEP, when the step is that one. */
    val address: Address?
        get() = foundAddress

    fun setAddress(address: Address?) {
        foundAddress = address
    }
}
