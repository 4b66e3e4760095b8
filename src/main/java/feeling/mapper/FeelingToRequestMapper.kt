/*
 * Builds the outgoing FeelingRequest from a domain Feeling, the reverse of the response mapping.
 * Plain fields are copied, and the testimony and prayer request go through the injected request
 * mappers only when present.
 */
package feeling.mapper

import app.mapper.Mapper
import br.com.velrerix.data.network.model.feeling.FeelingRequest
import br.com.velrerix.data.network.model.feeling.TestimonyRequest
import br.com.velrerix.data.network.model.prayer_request.PrayerRequestRequest
import feeling.entity.Feeling
import feeling.entity.Testimony
import prayer.entity.PrayerRequest

class FeelingToRequestMapper(
    private val prayerRequestToRequestMapper: Mapper<PrayerRequest, PrayerRequestRequest>,
    private val testimonyToRequestMapper: Mapper<Testimony, TestimonyRequest>,
) : Mapper<Feeling, FeelingRequest> {
    override fun map(input: Feeling): FeelingRequest {
        return with(input) {
            // A null feelingType becomes an empty string, so the request always carries a non-null
            // type, while null nested objects stay null and skip their mappers.
            FeelingRequest(
                id = id,
                description = description,
                feelingGroup = feelingGroup,
                feelingType = feelingType ?: "",
                testimony = testimony?.run { testimonyToRequestMapper.map(this) },
                prayerRequest = prayerRequest?.run { prayerRequestToRequestMapper.map(this) },
            )
        }
    }
}
