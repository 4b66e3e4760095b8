/*
 * Wraps an organizer entity and exposes it unchanged.
 */
package br.com.velrerix.presentation.event.model

import entities.EventOrganizerEntity

class EventOrganizerModel(val entity: EventOrganizerEntity)
