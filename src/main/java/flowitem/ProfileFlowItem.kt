package flowitem

import br.com.velrerix.domain.model.member_profile.MemberProfile
import br.com.velrerix.domain.model.member_profile.ProfilePendency
import br.com.velrerix.domain.model.profile.ProfileFlow

/**
 * One row of the profile home's flow list: the flow, the member's profile it was merged with, and
 * the callback a tap goes to.
 */
data class ProfileFlowItem(
    val flow: ProfileFlow,
    val memberProfile: MemberProfile,
    val callback: ProfileFlowCallback
) {
    /** The first word of the member's name, or null when the profile has no name. */
    val firstName: String?
        get() = memberProfile.name?.split(" ")?.first()

    /** A flow can be opened unless the member's changes are waiting for review. */
    val isEnabled: Boolean
        get() = memberProfile.pendency?.status != ProfilePendency.Status.PENDING

    /** The share of the profile filled in, as a whole percentage. */
    val progressPercent: Int
        get() = (flow.progress * 100).toInt()

    /**
     * Works out firstName and isEnabled from this item's profile when tapped. A name of "" gives
     * "" rather than null, and so does a name starting with a space.
     */
    fun onClick() {
        callback.onFlowClick(flow, firstName, isEnabled)
    }
}
