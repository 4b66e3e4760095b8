/*
 * Holds one filter chip's selected state as LiveData. toggle, select and deselect set it
 * synchronously. An optional value changes the label of date filters.
 */
package br.com.velrerix.presentation.event.model

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import br.com.velrerix.presentation.event.pages.filter.EventFilterType
import br.com.velrerix.vndvivendonovodeus.R

open class EventFilterItem(
    private val eventFilterType: EventFilterType
) {
    constructor(
        eventFilterType: EventFilterType,
        initiallySelected: Boolean
    ) : this(eventFilterType) {
        // postValue delivers the initial state later on the main thread, so the LiveData reads
        // false until then.
        mutableSelected.postValue(initiallySelected)
    }

    private val mutableSelected = MutableLiveData(false)
    private val selected: LiveData<Boolean> = mutableSelected

    var value: String? = null

    fun getLiveData(): LiveData<Boolean> = selected

    fun getType(): EventFilterType = eventFilterType

    fun toggle() {
        // The value is never null, because the LiveData starts at false and only booleans are
        // written.
        mutableSelected.value = !mutableSelected.value!!
    }

    fun select() {
        mutableSelected.value = true
    }

    fun deselect() {
        mutableSelected.value = false
    }

    /**
     * A DATE filter with a value shows it through the filled-date string. Types without a name
     * resource get an empty label.
     */
    open fun getLabel(context: Context) = eventFilterType.nameResourceId?.let { nameResourceId ->
        if (eventFilterType == EventFilterType.DATE) {
            value?.let {
                context.getString(R.string.event_filter_item_date_filled, value)
            } ?: kotlin.run {
                context.getString(nameResourceId)
            }
        } else {
            context.getString(nameResourceId)
        }
    } ?: ""
}
