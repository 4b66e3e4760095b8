/*
 * Exposes an attachment entity's title, subtitle, kind, label and content as read-only strings,
 * read from the entity on each access.
 */
package br.com.velrerix.presentation.event.model

import entities.EventAttachmentEntity

class EventAttachmentModel(private val entity: EventAttachmentEntity) {
    val title: String
        get() = entity.title

    val subtitle: String
        get() = entity.subtitle

    val kind: String
        get() = entity.kind

    val label: String
        get() = entity.label

    val content: String
        get() = entity.content
}
