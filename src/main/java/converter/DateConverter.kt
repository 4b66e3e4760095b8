package converter

import java.util.Calendar

/**
 * Stores a Calendar as its epoch milliseconds and reads it back.
 */
object DateConverter {
    @JvmStatic
    fun toTimestamp(calendar: Calendar): Long = calendar.timeInMillis

    @JvmStatic
    fun toCalendar(timestamp: Long): Calendar =
        Calendar.getInstance().apply { timeInMillis = timestamp }
}
