package br.com.velrerix.presentation.live.home

import br.com.velrerix.domain.model.smallgroup.SmallGroup

/**
 * A scheduled transmission as the live home lists it: its date split in parts for the card.
 */
data class LiveTransmissionUI(
    val id: Int?,
    val title: String?,
    val subtitle: String,
    val day: String,
    val month: String,
    val dayOfWeek: String?,
    val topics: List<SmallGroup>?
)
