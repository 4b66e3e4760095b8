package prayer.mapper

import app.mapper.Mapper
import br.com.velrerix.data.network.model.prayer_request.PrayerRequestResponse
import prayer.entity.PrayerRequest

/** Straight field copy of the prayer request a feeling carries. */
class PrayerRequestResponseToEntityMapper : Mapper<PrayerRequestResponse, PrayerRequest> {
    /**
     * Both fields may be null and are copied unchanged; no default is filled in.
     */
    override fun map(input: PrayerRequestResponse): PrayerRequest =
        PrayerRequest(id = input.id, description = input.description)
}
