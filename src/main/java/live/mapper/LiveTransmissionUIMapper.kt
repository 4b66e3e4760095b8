/*
 * Formats a live schedule's start Calendar into the transmission card fields: day of month, short
 * month, and a localized subtitle built from the capitalized weekday and the time.
 */
package live.mapper

import android.content.res.Resources
import app.mapper.Mapper
import app.util.DateHelper
import br.com.velrerix.presentation.live.home.LiveTransmissionUI
import br.com.velrerix.vndvivendonovodeus.R
import live.entity.LiveSchedule
import java.util.Calendar
import java.util.Locale

class LiveTransmissionUIMapper(
    private val resources: Resources
) : Mapper<LiveSchedule, LiveTransmissionUI> {
    override fun map(input: LiveSchedule): LiveTransmissionUI {
        // Day of month as plain digits with no padding, e.g. the 5th gives "5".
        val day = input.start[Calendar.DAY_OF_MONTH].toString()
        val dayOfWeek =
            DateHelper.formatCalendar(input.start, "EEEE").run {
                // An empty weekday string is returned as is, which also avoids reading character
                // 0.
                if (this.isEmpty()) {
                    return@run this
                }

                with(StringBuilder()) {
                    append(
                        this@run[0].let {
                            // Only the first character is title-cased with the default locale, and
                            // the rest is appended unchanged, e.g. "monday" becomes "Monday".
                            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it
                        }
                    )
                    append(this@run.substring(1))
                }.toString()
            }
        // The quoted h is literal text in the pattern, so 19:05 gives "19h05".
        val hour = DateHelper.formatCalendar(input.start, "HH'h'mm")
        val month = DateHelper.formatCalendar(input.start, "MMM")


        val subtitle = resources.getString(R.string.live_home_hint_transmissions_subtitle, dayOfWeek, hour)

        return LiveTransmissionUI(
            id = input.id,
            title = input.title,
            subtitle = subtitle,
            day = day,
            month = month,
            dayOfWeek = input.channelName,
            topics = input.tags
        )
    }
}
