package br.com.velrerix.models.player

/**
 * A radio station of the church: its name, its picture and its stream.
 */
data class Radio(
    val title: String?,
    val image: String,
    override val resource: String
) : Media
