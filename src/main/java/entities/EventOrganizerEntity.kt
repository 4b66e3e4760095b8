package entities

import java.io.Serializable

/**
 * The organizer of an event.
 */
data class EventOrganizerEntity(
    val name: String?,
) : Serializable
