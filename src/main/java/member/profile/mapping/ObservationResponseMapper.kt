/*
 * Builds a domain Observation from an ObservationResponse by copying date, observation and source
 * unchanged.
 */
package member.profile.mapping

import br.com.velrerix.data.network.model.member_profile.ObservationResponse
import br.com.velrerix.domain.model.member_profile.Observation
import app.mapper.Mapper

class ObservationResponseMapper : Mapper<ObservationResponse, Observation> {
    fun toObservation(input: ObservationResponse): Observation {
        return Observation(
            date = input.date,
            observation = input.observation,
            source = input.source
        )
    }

    /**
     * Forwards to toObservation. ProfilePendencyMapper calls toObservation directly for the admin
     * observation, so both paths share the same copying.
     */
    override fun map(input: ObservationResponse): Observation {
        return toObservation(input = input)
    }
}
