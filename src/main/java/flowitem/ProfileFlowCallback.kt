package flowitem

import br.com.velrerix.domain.model.profile.ProfileFlow

/**
 * A tap on a flow of the profile home's list: the flow, the member's first name (null when the
 * profile has no name) and whether the flow may be opened now.
 */
interface ProfileFlowCallback {
    /**
     * A disabled flow still reaches here; isEnabled tells the callback so.
     */
    fun onFlowClick(profileFlow: ProfileFlow, firstName: String?, isEnabled: Boolean)
}
