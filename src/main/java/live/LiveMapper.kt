package live

import app.mapper.Mapper
import app.smallgroup.SmallGroupMapper
import br.com.velrerix.data.network.model.live.LiveResponse
import live.entity.LiveSchedule
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * A scheduled transmission from the server's; its start ("yyyy-MM-dd'T'HH:mm:ss", the device's
 * time zone) as a Calendar, now when it is missing or unreadable.
 */
class LiveMapper(
    private val smallGroupMapper: SmallGroupMapper = SmallGroupMapper()
) : Mapper<LiveResponse, LiveSchedule> {
    override fun map(input: LiveResponse): LiveSchedule {
        // Starts as now, so a missing or unparsable start keeps the current time instead of
        // failing.
        val start = Calendar.getInstance()
        // The fixed locale makes digits parse the same on every device; the time zone is the
        // device's default.
        input.start?.let { text ->
            runCatching { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(text) }
                .getOrNull()?.let { start.time = it }
        }
        return LiveSchedule(
            id = input.id,
            title = input.title,
            start = start,
            channelName = input.channelName,
            tags = input.smallGroups?.map { smallGroupMapper.toSmallGroup(it) }
        )
    }
}
