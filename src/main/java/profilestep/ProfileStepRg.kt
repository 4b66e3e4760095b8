package profilestep

import br.com.velrerix.domain.model.profile.ProfileStepOption

/**
 * The RG part of a step: the option that names the field for the RG's state (UF).
 */
class ProfileStepRg(val option: ProfileStepOption)
