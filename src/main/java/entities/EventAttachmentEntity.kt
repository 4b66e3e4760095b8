package entities

import java.io.Serializable

/**
 * An attachment shown on an event's page: its title and subtitle, its kind and label, and its
 * content (an address or a text).
 */
data class EventAttachmentEntity(
    val title: String,
    val subtitle: String,
    val kind: String,
    val label: String,
    val content: String,
) : Serializable
