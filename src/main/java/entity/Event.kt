package entity

import date.DateInfo
import java.io.Serializable

/**
 * The event a ticket or a transaction belongs to: its name, when it happens and where.
 */
data class Event(
    val id: Int?,
    val resourceUri: String?,
    val name: String?,
    val dateInfo: DateInfo,
    val locationInfo: LocationInfo?,
) : Serializable {
    /**
     * True once the event's end has passed.
     */
    val isFinished: Boolean
        get() = dateInfo.end.timeInMillis < System.currentTimeMillis()
}
