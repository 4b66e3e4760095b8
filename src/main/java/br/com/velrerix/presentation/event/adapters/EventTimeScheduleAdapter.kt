package br.com.velrerix.presentation.event.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EventTimeScheduleDayItemBinding
import bindable.DataBindable
import br.com.velrerix.presentation.event.model.EventScheduleDayModel
import br.com.velrerix.presentation.event.model.EventScheduleItemModel

/**
 * An event's schedule, one row per day (its title, then each item's time range and title); the
 * list comes through the schedule sheet's binding (setData with the days).
 */
class EventTimeScheduleAdapter : RecyclerView.Adapter<EventTimeScheduleAdapter.DayViewHolder>(), DataBindable {

    private var days: List<EventScheduleDayModel> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    override fun setData(data: Any) {
        // Data that is not a List throws. Elements of other types are dropped without notice.
        days = (data as List<*>).filterIsInstance<EventScheduleDayModel>()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = days.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder =
        DayViewHolder(EventTimeScheduleDayItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) = holder.bind(days[position])

    class DayViewHolder(private val binding: EventTimeScheduleDayItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(day: EventScheduleDayModel) {
            binding.item = day
            // Binds the day now rather than on the next frame, so a recycled row never shows the
            // previous day's title.
            binding.executePendingBindings()
            // The day adapter shows three items at most; the rest are listed when "see more" is tapped.
            val items = day.getItems()
            // Its item click does nothing here.
            val dayAdapter = EventDayAdapter(items, day) {}
            // Shown only past three items. For example, 5 items show 3 rows plus "see more"; 3
            // items show no button.
            binding.seeMore.visibility = if (items.size > 3) View.VISIBLE else View.GONE
            // Tapping swaps in every item. Rebinding the row goes back to the three-item list with
            // the button shown again.
            binding.seeMore.setOnClickListener {
                binding.seeMore.visibility = View.GONE
                binding.itemsRecycler.adapter = AllItemsAdapter(items)
            }
            binding.itemsRecycler.layoutManager = LinearLayoutManager(binding.root.context)
            binding.itemsRecycler.adapter = dayAdapter
        }
    }

    /** Every item of a day, after "see more". */
    private class AllItemsAdapter(private val items: List<EventScheduleItemModel>) :
        RecyclerView.Adapter<EventDayAdapter.EventDayViewHolder>() {
        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = EventDayAdapter.EventDayViewHolder.create(parent)

        override fun onBindViewHolder(holder: EventDayAdapter.EventDayViewHolder, position: Int) {
            holder.binding.item = items[position]
        }
    }
}
