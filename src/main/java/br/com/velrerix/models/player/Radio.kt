package br.com.velrerix.models.player

/**
 * A radio station of the church: its name and its stream.
 */
data class Radio(
    val title: String?,
    override val resource: String
) : Media
