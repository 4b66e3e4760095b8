/*
 * Converts a ProfilePendencyResponse into a domain ProfilePendency. The single admin observation
 * goes through the concrete ObservationResponseMapper, while the observation list goes through the
 * injected CellMembersMapper. Refused fields are copied as they are, and the raw status string is
 * matched to a Status constant.
 */
package member.profile.mapping

import br.com.velrerix.data.network.model.member_profile.ObservationResponse
import br.com.velrerix.data.network.model.member_profile.ProfilePendencyResponse
import br.com.velrerix.domain.model.member_profile.Observation
import br.com.velrerix.domain.model.member_profile.ProfilePendency
import br.com.velrerix.domain.model.member_profile.ProfilePendency.Status
import app.core.CellMembersMapper
import app.mapper.Mapper

class ProfilePendencyMapper(
    val observationResponseToEntityMapper: ObservationResponseMapper,
    val observationsListReponseToEntityMapper: CellMembersMapper<ObservationResponse?, Observation?>
) : Mapper<ProfilePendencyResponse, ProfilePendency> {
    /**
     * The safe call skips a null admin_observation, leaving adminObservation null instead of
     * passing null to toObservation.
     */
    fun toProfilePendency(input: ProfilePendencyResponse): ProfilePendency {
        return ProfilePendency(
            adminObservation = input.admin_observation?.let { observationResponseToEntityMapper.toObservation(input = it) },
            pendencyObservations = observationsListReponseToEntityMapper.map(input = input.observations),
            refusedFields = input.refused_fields,
            // Any status not matched below is treated as approved
            status = when (input.status) {
                // The branches compare the raw status with each constant's value in order, and the
                // first match wins. For example, a raw status equal to Status.REFUSED.value yields
                // REFUSED.
                Status.PENDING.value -> Status.PENDING
                Status.REFUSED.value -> Status.REFUSED
                Status.PARTIALLY_APPROVED.value -> Status.PARTIALLY_APPROVED
                else -> Status.APPROVED
            }
        )
    }

    override fun map(input: ProfilePendencyResponse): ProfilePendency {
        return toProfilePendency(input = input)
    }
}
