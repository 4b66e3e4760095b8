/*
 * Adapts a schedule entry for display. The description falls back to the title when it is empty,
 * and the start and end times are rendered with an hour suffix.
 */
package br.com.velrerix.presentation.event.model

import android.content.Context
import br.com.velrerix.vndvivendonovodeus.R
import domain.EventScheduleEntity

class EventScheduleItemModel(private val entity: EventScheduleEntity) {
    fun getTitle(): String = entity.title

    fun getDescription(): String =
        if (entity.description.isNotEmpty()) entity.description else entity.title

    /**
     * Yields e.g. "10h • 11h30:", with a bullet between the two times and a trailing colon.
     */
    fun getTimeRange(): String =
        "${formatTime(entity.dateTimeRange.startTime.time)} \u2022 ${
            formatTime(
                entity.dateTimeRange.endTime.time
            )
        }:"

    fun getFormattedTimeRange(context: Context): String =
        context.applicationContext.resources.getString(
            R.string.event_calendar_formatted_date,
            formatTime(entity.dateTimeRange.startTime.time),
            formatTime(entity.dateTimeRange.endTime.time)
        )

    // Drops the seconds part, then renders e.g. 10:00 as 10h and 10:30 as 10h30
    private fun formatTime(time: String): String {
        val colonCount = time.count { it == ':' }
        // A value like "10:30:00" has two colons, so its seconds are cut to give "10:30".
        val time = if (colonCount > 1) {
            time.substringBeforeLast(":")
        } else {
            time
        }
        // Only the last two characters are compared, so the minutes must end the string once the
        // seconds are removed.
        return if (time.substring(time.length - 2) == "00") {
            time.substringBeforeLast(":") + "h"
        } else {
            time.replace(':', 'h')
        }
    }
}
