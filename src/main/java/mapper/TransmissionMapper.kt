package mapper

import app.mapper.EntityMapper
import app.mapper.Mapper
import br.com.velrerix.presentation.live.home.LiveTransmissionUI
import live.entity.LiveSchedule

/**
 * Maps a channel's scheduled transmission when it has one; a channel without one gives null.
 */
class TransmissionMapper(
    private val transmissionMapper: Mapper<LiveSchedule, LiveTransmissionUI>
) : EntityMapper<LiveSchedule, LiveTransmissionUI> {
    /**
     * Null input gives null without calling the wrapped mapper, so that mapper only ever sees a
     * present schedule.
     */
    override fun map(input: LiveSchedule?): LiveTransmissionUI? = input?.let { transmissionMapper.map(it) }
}
