package profilestep

import br.com.velrerix.domain.model.profile.ProfileStep

/**
 * What a finished profile step hands back: the step, the member fields it sets (args, null when
 * skipped) and the key of the step to go to next.
 */
data class ProfileStepResult(
    val step: ProfileStep,
    val args: Map<String, Any?>?,
    val nextStep: String?
)
