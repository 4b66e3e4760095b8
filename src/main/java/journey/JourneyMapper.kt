package journey

import app.mapper.Mapper
import br.com.velrerix.data.network.model.journey.JourneyTrailResponse

/**
 * A journey step from its response: missing texts become empty, a missing position 0 and a
 * missing completion false.
 */
class JourneyMapper : Mapper<JourneyTrailResponse, JourneyTrail> {
    /**
     * A step without a position gets 0, so it cannot be told from a step sent as 0.
     */
    override fun map(input: JourneyTrailResponse): JourneyTrail = with(input) {
        JourneyTrail(
            id = id,
            title = title.orEmpty(),
            description = description.orEmpty(),
            position = position ?: 0,
            isCompleted = isCompleted ?: false
        )
    }
}
