package cellmeeting

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * A cell meeting as the report list reads it: when it is (schedule, dateText "dd/MM/yyyy",
 * hourText), whether it can still be reported (canEdit) and was (filled), its material, who came
 * (the server names no absent members, so absentMembers stays empty), where it is (description),
 * the leader's notes and the offering.
 */
data class CellMeeting(
    val id: Long,
    val schedule: Schedule,
    val dateText: String,
    val canEdit: Boolean,
    val filled: Boolean,
    val title: String?,
    val presentMembers: List<Member>,
    val absentMembers: List<Member>,
    val material: Material?,
    val description: String?,
    val hourText: String?,
    val note: String?,
    val offering: String?
) {
    data class Member(val id: Long, val name: String, val photo: String?)

    data class Material(val name: String?, val url: String?, val type: String?, val description: String?)

    /** The meeting's day and hour; its text is the day ("dd/MM/yyyy"). */
    class Schedule(private val calendar: Calendar) {
        /**
         * The locale is fixed to pt-BR, so week-day names are Portuguese whatever the device
         * language.
         */
        private val locale = Locale("pt", "BR")
        val time: Long get() = calendar.timeInMillis
        /**
         * 24-hour clock, 0 to 23.
         */
        val hour: Int get() = calendar.get(Calendar.HOUR_OF_DAY)
        /** The week day's full name, e.g. "segunda-feira". */
        val weekDay: String get() = format("EEEE")
        /** The week day's name as a label shows it ("segunda-feira"). */
        val weekDayLabel: String get() = weekDay
        /**
         * A new formatter on each call, since SimpleDateFormat is not thread-safe and must not be
         * shared.
         */
        fun format(pattern: String): String = SimpleDateFormat(pattern, locale).format(calendar.time)
        override fun toString(): String = format("dd/MM/yyyy")
    }
}
