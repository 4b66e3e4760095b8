package live.entity

import br.com.velrerix.domain.model.smallgroup.SmallGroup
import java.util.Calendar

/**
 * A scheduled transmission of a live channel.
 */
data class LiveSchedule(
    val id: Int?,
    val title: String?,
    val start: Calendar,
    val channelName: String?,
    val tags: List<SmallGroup>?
)
