package br.com.velrerix.data.network.model.event

import java.util.Date

/**
 * One item of an event's schedule: the day it happens on and the times it starts and ends.
 */
data class EventScheduleResponse(
    val id: Int?,
    val resourceUri: String?,
    val title: String?,
    val description: String?,
    val eventDate: String?,
    val start: Date?,
    val end: Date?,
    val eventUri: String?,
)
