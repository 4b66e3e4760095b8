/*
 * Builds a domain Contestation from a ContestationResponse by copying member, observation,
 * datetime and source one-for-one, with no conversion.
 */
package member.profile.mapping

import br.com.velrerix.data.network.model.member_profile.ContestationResponse
import app.mapper.Mapper
import profile.Contestation

class ContestationResponseMapper : Mapper<ContestationResponse, Contestation> {
    fun toContestation(input: ContestationResponse): Contestation {
        return Contestation(
            member = input.member,
            observation = input.observation,
            datetime = input.datetime,
            source = input.source
        )
    }

    /**
     * Mapper entry point that forwards to toContestation, so any change to the field copying
     * belongs only there.
     */
    override fun map(input: ContestationResponse): Contestation {
        return toContestation(input = input)
    }
}
