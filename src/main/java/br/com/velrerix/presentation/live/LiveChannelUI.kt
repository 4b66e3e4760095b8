package br.com.velrerix.presentation.live

import br.com.velrerix.domain.model.smallgroup.SmallGroup
import br.com.velrerix.presentation.live.home.LiveTransmissionUI

/**
 * A live channel as the screens show it; name is the custom name when there is one, baseName the
 * channel's own.
 */
data class LiveChannelUI(
    val id: Int?,
    val title: String?,
    val channelType: ChannelType,
    val baseName: String?,
    val name: String?,
    val description: String?,
    val hasCustomName: Boolean,
    val url: String?,
    val schedule: LiveTransmissionUI?,
    val isEnabled: Boolean,
    val topics: List<SmallGroup>?,
    /** The channel's logo; the server sends none yet, so the card shows the placeholder. */
    val imageUrl: String? = null
)
