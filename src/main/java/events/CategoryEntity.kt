package events

import java.io.Serializable

/**
 * An event category offered as a filter of the event list.
 */
data class CategoryEntity(
    val id: Int,
    val name: String,
    val description: String,
) : Serializable
