package live.entity

import br.com.velrerix.domain.model.live.LiveType
import br.com.velrerix.domain.model.smallgroup.SmallGroup

/**
 * A live channel (stream or YouTube), with its own name when the church gave it one, and its next
 * scheduled transmission.
 */
data class LiveTransmission(
    val id: Int?,
    val title: String?,
    val type: LiveType,
    val name: String?,
    val customName: String?,
    val description: String?,
    val hasCustomName: Boolean,
    val url: String?,
    val schedule: LiveSchedule?,
    val isEnabled: Boolean,
    val tags: List<SmallGroup>?
)
