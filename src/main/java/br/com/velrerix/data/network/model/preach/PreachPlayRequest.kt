package br.com.velrerix.data.network.model.preach

/**
 * Body sent when a preaching starts playing.
 */
data class PreachPlayRequest(
    val preachId: Int?,
    val preachSeriesId: Int?,
    val title: String?
)
