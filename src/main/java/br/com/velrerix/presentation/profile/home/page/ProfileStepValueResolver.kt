/*
 * Picks the initial value of a profile step from a member profile by the step's key. Two keys get
 * special values, and every other key is read through the profile's getValueFrom.
 */
package br.com.velrerix.presentation.profile.home.page

import br.com.velrerix.domain.model.member_profile.MemberProfile
import br.com.velrerix.domain.model.profile.ProfileStep
import br.com.velrerix.presentation.profile.flow.custom_views.church.ProfileStepChurchInitialValue

object ProfileStepValueResolver {
    fun resolveStepValue(step: ProfileStep, member: MemberProfile): Any? {
        return when (step.key) {
            "profile_type" -> member.profileType?.name

            "tertiarygroup_name" -> {
                // The church step's value pairs the hasCell flag with the group in one object.
                ProfileStepChurchInitialValue(member.hasCell, member.group)
            }
            else -> member.getValueFrom(step.key)
        }
    }
}
