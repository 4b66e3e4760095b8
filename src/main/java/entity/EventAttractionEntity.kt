package entity

import java.io.Serializable

/**
 * An attraction (speaker, band) of an event.
 */
data class EventAttractionEntity(
    val id: Int?,
    val resourceUri: String?,
    val name: String?,
    val title: String?,
    val description: String?,
    val photo: String?,
    val url: String?,
    val eventUri: String?,
) : Serializable
