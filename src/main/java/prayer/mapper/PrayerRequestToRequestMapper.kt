package prayer.mapper

import app.mapper.Mapper
import br.com.velrerix.data.network.model.prayer_request.PrayerRequestRequest
import prayer.entity.PrayerRequest

/** Straight field copy of the prayer request sent with a feeling. */
class PrayerRequestToRequestMapper : Mapper<PrayerRequest, PrayerRequestRequest> {
    /**
     * A null id or description is passed on as null; nothing here fills a default.
     */
    override fun map(input: PrayerRequest): PrayerRequestRequest =
        PrayerRequestRequest(id = input.id, description = input.description)
}
