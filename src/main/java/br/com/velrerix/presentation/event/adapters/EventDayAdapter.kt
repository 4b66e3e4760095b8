/*
 * Feeds a RecyclerView with the schedule items of one event day and binds each item to its row
 * layout through data binding. The day and the see-more callback are handed to every bind call
 * along with the item. The list can be swapped later through bindData, which redraws all rows.
 */
package br.com.velrerix.presentation.event.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bindable.DataBindable
import app.databinding.EventDetailTimeScheduleActionItemBinding as EventListItemBinding
import br.com.velrerix.presentation.event.model.EventScheduleDayModel
import br.com.velrerix.presentation.event.model.EventScheduleItemModel
import kotlin.math.min

class EventDayAdapter(
    list: List<EventScheduleItemModel>,
    private val dayItem: EventScheduleDayModel,
    private val onSeeMoreClick: (EventScheduleItemModel) -> Unit,
) : RecyclerView.Adapter<EventDayAdapter.EventDayViewHolder>() {

    /**
     * Rows are read from this list by position, so only its first entries are ever bound.
     */
    var items: List<EventScheduleItemModel> = list

    class EventDayViewHolder(
        val binding: EventListItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            item: EventScheduleItemModel,
            dayItem: EventScheduleDayModel,
            onSeeMoreClick: (EventScheduleItemModel) -> Unit,
        ) {
            binding.item = item
        }

        companion object {
            fun create(parent: ViewGroup): EventDayViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = EventListItemBinding.inflate(inflater, parent, false)

                return EventDayViewHolder(binding)
            }
        }
    }

    fun bindData(data: List<EventScheduleItemModel>) {
        // Copies the given list, so later changes the caller makes to its own list are not seen
        // until bindData is called again.
        items = data.toMutableList()

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventDayViewHolder {
        return EventDayViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: EventDayViewHolder, position: Int) {
        holder.bind(items[position], dayItem, onSeeMoreClick)
    }

    // At most three events are shown
    override fun getItemCount(): Int {
        return min(items.size, 3)
    }
}
