/*
 * Groups one date's schedule entries, wraps each in an item model, and builds a title that inserts
 * the date into a localized string.
 */
package br.com.velrerix.presentation.event.model

import android.content.Context
import br.com.velrerix.vndvivendonovodeus.R
import domain.EventScheduleEntity

class EventScheduleDayModel(private val date: String, private val scheduleList: List<EventScheduleEntity>) {

    fun getDate(): String = date

    fun getItems() = scheduleList.map { EventScheduleItemModel(it) }

    fun getTitleText(context: Context) =
        context.applicationContext.resources.getString(R.string.event_detail_time_schedule_info_title, date)
}
