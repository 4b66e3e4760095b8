package br.com.velrerix.models

/**
 * Whether the church has a live transmission today.
 */
data class CheckLiveEvent(
    val hasLive: Boolean
)
