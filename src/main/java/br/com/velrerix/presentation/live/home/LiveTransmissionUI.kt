package br.com.velrerix.presentation.live.home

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
    val topics: List<String>?
)
