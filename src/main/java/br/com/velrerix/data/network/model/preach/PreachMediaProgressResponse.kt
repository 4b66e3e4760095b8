package br.com.velrerix.data.network.model.preach

/**
 * mediaType is the media's name as text (e.g. "audio"); percent is 0 to 100.
 */
data class PreachMediaProgressResponse(
    val mediaType: String?,
    val percent: Double?
)
