/*
 * Converts a domain Contestation into the ContestationRequest sent over the network, copying only
 * the member and observation fields across.
 */
package member.profile.mapping

import br.com.velrerix.data.network.model.member_profile.ContestationRequest
import app.mapper.Mapper
import profile.Contestation

class ContestationRequestMapper : Mapper<Contestation, ContestationRequest> {
    fun toContestationRequest(input: Contestation): ContestationRequest {
        return ContestationRequest(
            member = input.member,
            observation = input.observation
        )
    }

    /**
     * Mapper entry point; it only forwards to toContestationRequest, so both names give the same
     * result.
     */
    override fun map(input: Contestation): ContestationRequest {
        return toContestationRequest(input = input)
    }
}
