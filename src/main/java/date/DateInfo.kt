package date

import android.content.Context
import br.com.velrerix.vndvivendonovodeus.R
import java.io.Serializable

/**
 * When something starts and ends, such as an event or a ticket type's sale period. The server's
 * date texts are read with BirthDate.
 */
data class DateInfo(
    val start: BirthDate,
    val end: BirthDate,
) : Serializable {

    /**
     * Both texts go through BirthDate and must follow its patterns, e.g. "2026-03-12T19:00:00".
     */
    constructor(start: String?, end: String?) : this(BirthDate(start), BirthDate(end))

    /**
     * "12/03/2026, das 19:00 às 21:00" when both ends fall on one day, else
     * "12/03/2026 19:00 a 14/03/2026 18:00".
     */
    fun format(context: Context): String =
        if (start.isSameDay(end)) {
            // isSameDay compares the calendar day only, so the date is printed once with two
            // times.
            context.getString(
                R.string.event_date_info_same_day,
                start.format("dd/MM/yyyy"),
                start.format("HH:mm"),
                end.format("HH:mm"),
            )
        } else {
            context.getString(
                R.string.event_date_info_range,
                start.format("dd/MM/yyyy HH:mm"),
                end.format("dd/MM/yyyy HH:mm"),
            )
        }
}
