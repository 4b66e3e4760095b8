package br.com.velrerix.presentation.event.pages.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.com.velrerix.domain.model.event.EventDetailModel
import br.com.velrerix.presentation.event.model.EventScheduleDayModel
import entity.EventAttractionEntity

/**
 * One event's details, shared by the detail screen and its schedule and speakers sheets: the event
 * the list or the calendar handed over, its speakers, and its schedule grouped by day (days in date order, each day's items
 * in the schedule's order, titled like "Seg/Jan").
 */
class EventDetailViewModel : ViewModel() {

    private val mutableEvent = MutableLiveData<EventDetailModel>()
    val event: LiveData<EventDetailModel>
        get() = mutableEvent

    private val mutableScheduleDays = MutableLiveData<List<EventScheduleDayModel>>(emptyList())
    val scheduleDays: LiveData<List<EventScheduleDayModel>>
        get() = mutableScheduleDays

    private val mutableSpeakers = MutableLiveData<List<EventAttractionEntity>>(emptyList())
    val speakers: LiveData<List<EventAttractionEntity>>
        get() = mutableSpeakers

    fun show(event: EventDetailModel) {
        mutableEvent.value = event
        mutableSpeakers.value = event.speakers.orEmpty()
        val schedule = event.schedule.orEmpty()
        // One day for each calendar day in the schedule: items at 09:00 and 14:00 on the same day
        // make one day. Days are sorted by time.
        val days = schedule.map { it.date }
            .distinctBy { it.format("yyyyMMdd") }
            .sortedBy { it.time }
        // The weekday's short name has its dots dropped and its first letter upper-cased, and the
        // month keeps its first three letters. Both follow the device locale.
        mutableScheduleDays.value = days.map { day ->
            val week = day.format("EEE").replace(".", "").replaceFirstChar { it.uppercase() }
            val month = day.format("MMMM").take(3).replaceFirstChar { it.uppercase() }
            // Filtering keeps each day's items in the schedule's own order.
            EventScheduleDayModel("$week/$month", schedule.filter { it.date.format("yyyyMMdd") == day.format("yyyyMMdd") })
        }
    }

    /**
     * True only after show has produced at least one day.
     */
    val hasSchedule: Boolean
        get() = !mutableScheduleDays.value.isNullOrEmpty()
}
