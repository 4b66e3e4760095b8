/*
 * Builds a LiveTransmission by copying the channel's fields, turning its type text into a
 * LiveType, and mapping each small group to a tag through smallGroupMapper.
 */
package live

import app.smallgroup.SmallGroupMapper
import br.com.velrerix.data.network.model.live.LiveChannelResponse
import br.com.velrerix.data.network.model.live.LiveResponse
import br.com.velrerix.domain.model.live.LiveType
import live.entity.LiveSchedule
import live.entity.LiveTransmission
import app.mapper.Mapper

/**
 * A live channel from the server's, its current or next transmission (if it has one) through [liveMapper]; an
 * unknown type gives LiveType.UNKNOWN.
 */
class LiveItemMapper(
    private val liveMapper: Mapper<LiveResponse?, LiveSchedule>,
    private val smallGroupMapper: SmallGroupMapper = SmallGroupMapper()
) : Mapper<LiveChannelResponse, LiveTransmission> {
    /**
     * The type is lower-cased first, so "YouTube" gives YOUTUBE and null gives UNKNOWN. A null
     * hasCustomName or isEnabled becomes false. A channel without a live gets a null schedule, and
     * a missing small-group list leaves tags null.
     */
    override fun map(input: LiveChannelResponse): LiveTransmission =
        LiveTransmission(
            id = input.id,
            title = input.title,
            type = when (input.type?.lowercase()) {
                "multiplier" -> LiveType.MULTIPLIER
                "youtube" -> LiveType.YOUTUBE
                else -> LiveType.UNKNOWN
            },
            name = input.name,
            customName = input.customName,
            description = input.description,
            hasCustomName = input.hasCustomName == true,
            url = input.url,
            schedule = input.live?.let { liveMapper.map(it) },
            isEnabled = input.isEnabled == true,
            tags = input.smallGroups?.map { smallGroupMapper.toSmallGroup(it) }
        )
}
