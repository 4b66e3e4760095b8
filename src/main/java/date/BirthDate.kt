package date

import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

/**
 * A calendar date (with its time of day) read from the server's text ("2024-05-01" or
 * "2024-05-01T19:30:00"), from a LocalDateTime, or now.
 */
class BirthDate() : GregorianCalendar() {

    /**
     * Null or empty text leaves the current time. Longer than ten characters reads as date and
     * time, cut to nineteen: "2024-05-01T19:30:00.000Z" is read as "2024-05-01T19:30:00";
     * "2024-05-01" gives midnight. Both use the device's time zone, and text that does not parse
     * throws ParseException.
     */
    constructor(text: String?) : this() {
        val value = text.orEmpty()
        val pattern = if (value.length > 10) "yyyy-MM-dd'T'HH:mm:ss" else "yyyy-MM-dd"
        if (value.isNotEmpty()) SimpleDateFormat(pattern, Locale.US).parse(value.take(19))?.let { setTime(it) }
    }

    /**
     * LocalDateTime months are 1-based and Calendar's 0-based; milliseconds are cleared because
     * this() starts from now.
     */
    constructor(dateTime: LocalDateTime) : this() {
        set(dateTime.year, dateTime.monthValue - 1, dateTime.dayOfMonth, dateTime.hour, dateTime.minute, dateTime.second)
        set(Calendar.MILLISECOND, 0)
    }

    val millis: Long
        get() = timeInMillis

    val year: Int
        get() = get(Calendar.YEAR)

    /** The month, 1-based (1 is January). */
    val month: Int
        get() = get(Calendar.MONTH) + 1

    /** The day of the month. */
    val day: Int
        get() = get(Calendar.DAY_OF_MONTH)

    /** The day of the week in Portuguese ("segunda-feira"). */
    val dateLabel: String
        get() = format("EEEE")

    // the event schedule's day titles
    /** The day of the week as Calendar counts it (Calendar.SUNDAY is 1). */
    val dayOfWeek: Int
        get() = get(Calendar.DAY_OF_WEEK)

    /** The month's name in Portuguese, capitalised ("Janeiro"). */
    val monthName: String
        get() = format("MMMM").replaceFirstChar { it.titlecase(Locale("pt", "BR")) }

    /** Whether this date is on an earlier day than the other; the time of day is not compared. */
    fun isBefore(other: Calendar): Boolean = dayKey(this) < dayKey(other)

    /**
     * Compares the day only, ignoring the time of day.
     */
    fun isSameDay(other: Calendar): Boolean = dayKey(this) == dayKey(other)

    /**
     * Names of days and months come out in Portuguese.
     */
    fun format(pattern: String): String = SimpleDateFormat(pattern, Locale("pt", "BR")).format(getTime())

    // the accept-Jesus form
    /** The date as the server takes it ("2024-05-01"). */
    // getTime(), not `time`: inside a Calendar `time` is the protected millis field, which a set() leaves stale.
    fun toRequestFormat(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(getTime())

    /**
     * The day of the year stays below 1000, so the year dominates: 1 May 2024 gives 2024 * 1000 +
     * 122 = 2024122.
     */
    private fun dayKey(calendar: Calendar): Int =
        calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR)
}
