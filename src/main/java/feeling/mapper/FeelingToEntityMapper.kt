/*
 * Turns a network feeling response into the domain Feeling by copying the plain fields directly.
 * The optional nested testimony and prayer request are handed to the two injected mappers, so how
 * those convert depends on what the caller wires in.
 */
package feeling.mapper

import app.mapper.Mapper
import br.com.velrerix.data.network.model.feeling.FeelingResponse
import br.com.velrerix.data.network.model.feeling.TestimonyResponse
import br.com.velrerix.data.network.model.prayer_request.PrayerRequestResponse
import feeling.entity.Feeling
import feeling.entity.Testimony
import prayer.entity.PrayerRequest

class FeelingToEntityMapper(
    private val prayerRequestResponseToEntityMapper: Mapper<PrayerRequestResponse, PrayerRequest>,
    private val testimonyResponseToEntityMapper: Mapper<TestimonyResponse, Testimony>
) : Mapper<FeelingResponse, Feeling> {
    override fun map(input: FeelingResponse): Feeling {
        return with(input) {
            // A null testimony or prayer request stays null because ?.run skips the delegate,
            // while a present one is always passed to its mapper.
            Feeling(
                id = id,
                feelingType = feelingType,
                feelingGroup = feelingGroup,
                description = description,
                testimony = testimony?.run { testimonyResponseToEntityMapper.map(this) },
                prayerRequest = prayerRequest?.run { prayerRequestResponseToEntityMapper.map(this) }
            )
        }
    }
}
