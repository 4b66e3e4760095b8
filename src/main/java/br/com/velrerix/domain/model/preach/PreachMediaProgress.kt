package br.com.velrerix.domain.model.preach

/**
 * How far (percent) the viewer got in one media of a preaching.
 */
data class PreachMediaProgress(
    val mediaType: PreachPlayMedia?,
    val percent: Double?
)
