/*
 * Builds the channel presentation model from a live transmission entity. The live type becomes a
 * channel type, the display name prefers the custom name, and the schedule is converted by the
 * injected UI mapper.
 */
package live.mapper

import app.mapper.EntityMapper
import app.mapper.Mapper
import br.com.velrerix.domain.model.live.LiveType
import br.com.velrerix.presentation.live.ChannelType
import br.com.velrerix.presentation.live.LiveChannelUI
import br.com.velrerix.presentation.live.home.LiveTransmissionUI
import live.entity.LiveSchedule
import live.entity.LiveTransmission

class LiveChannelUIMapper(
    private val transmissionUIMapper: EntityMapper<LiveSchedule, LiveTransmissionUI>
) : Mapper<LiveTransmission, LiveChannelUI> {
    override fun map(input: LiveTransmission): LiveChannelUI {
        // A null or empty customName makes name fall back to input.name. hasCustomName also needs
        // a non-blank customName, so a customName of "  " is used as name while hasCustomName is
        // false.
        return LiveChannelUI(
            id = input.id,
            title = input.title,
            channelType = when (input.type) {
                // Used as an expression with no else branch, this when has to name every LiveType
                // value, and MULTIPLIER maps to STEAMING.
                LiveType.MULTIPLIER -> ChannelType.STEAMING
                LiveType.YOUTUBE -> ChannelType.YOUTUBE
                LiveType.UNKNOWN -> ChannelType.UNKNOWN
            },
            baseName = input.name,
            name = input.customName.takeIf { !it.isNullOrEmpty() } ?: input.name,
            description = input.description,
            hasCustomName = input.hasCustomName && !input.customName.isNullOrBlank(),
            url = input.url,
            schedule = transmissionUIMapper.map(input.schedule),
            isEnabled = input.isEnabled,
            topics = input.tags
        )
    }
}
