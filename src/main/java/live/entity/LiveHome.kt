package live.entity

import br.com.velrerix.domain.model.base.PagedList
import live.entity.LiveSchedule
import live.entity.LiveTransmission

/**
 * What the live home shows: the church's channels and the first page of its scheduled
 * transmissions.
 */
data class LiveHome(
    val channels: List<LiveTransmission>,
    val transmissions: PagedList<LiveSchedule>
)
