package dates

import java.util.Calendar

/** Short Portuguese labels of dates, as the event schedule's day titles use them ("Seg/Jan"). */
object DateTextUtils {

    /** The short label of a Calendar day of the week: Calendar.MONDAY gives "Seg". */
    fun dayOfWeekLabel(dayOfWeek: Int): String = when (dayOfWeek) {
        // Calendar numbers the days from SUNDAY 1 to SATURDAY 7; any other value gives an empty
        // label.
        Calendar.SUNDAY -> "Dom"
        Calendar.MONDAY -> "Seg"
        Calendar.TUESDAY -> "Ter"
        Calendar.WEDNESDAY -> "Qua"
        Calendar.THURSDAY -> "Qui"
        Calendar.FRIDAY -> "Sex"
        Calendar.SATURDAY -> "Sáb"
        else -> ""
    }
}
