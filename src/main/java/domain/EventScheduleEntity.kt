package domain

import date.BirthDate
import java.io.Serializable

/**
 * One item of an event's schedule as the event screens show it: its title and description, the day
 * it happens on and the times it starts and ends that day.
 */
data class EventScheduleEntity(
    val title: String,
    val description: String,
    val date: BirthDate,
    val dateTimeRange: DateTimeRange,
) : Serializable {

    /**
     * The start and end of a schedule item on its day.
     */
    data class DateTimeRange(
        val startTime: TimeOfDay,
        val endTime: TimeOfDay,
    ) : Serializable

    /**
     * A time of day as the server writes it, e.g. "10:30:00" or "10:30".
     */
    data class TimeOfDay(
        val time: String,
    ) : Serializable
}
