/*
 * Gives a place a display name and a description that are never null. A blank description becomes
 * empty, and a blank name falls back to the nested place's name or to empty.
 */
package br.com.velrerix.presentation.event.model

import entities.EventPlaceEntity

class EventPlaceModel(private val entity: EventPlaceEntity) {
    val description: String
        get() = entity.description.run {
            if (isNullOrBlank()) {
                ""
            } else {
                this
            }
        }

    val displayName: String
        get() = entity.name.run {
            if (isNullOrBlank()) {
                entity.place?.name ?: ""
            } else {
                this
            }
        }
}
