package entity

import date.BirthDate
import date.DateInfo
import java.io.Serializable

/**
 * One item of an event's schedule: when it starts and ends, and the day it happens on.
 */
data class EventScheduleEntity(
    val id: Int?,
    val resourceUri: String?,
    val title: String?,
    val description: String?,
    val dateInfo: DateInfo,
    val eventDate: BirthDate,
    val eventUri: String?,
) : Serializable
