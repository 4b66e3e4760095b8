/*
 * Lists schedule day models, each row binding its model, a nested vertical list built from the
 * model's items, and a see-more action. Data arrives through setMonths or setData, and each call
 * replaces all rows and redraws them. One callback serves both the nested EventDayAdapter and the
 * see-more tap, and the see-more tap receives the whole day model.
 */
package br.com.velrerix.presentation.event.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindable.DataBindable
import br.com.velrerix.presentation.event.model.EventScheduleDayModel
import functions.OnItemClickListener
import app.databinding.EventTimeScheduleDayItemBinding as ItemEventMonthBinding

class EventMonthAdapter(
    private val onEventClick: OnItemClickListener
) : RecyclerView.Adapter<EventMonthAdapter.MonthViewHolder>(), DataBindable {

    companion object

    private var months: MutableList<EventScheduleDayModel> = mutableListOf()

    @SuppressLint("NotifyDataSetChanged")
    @JvmName("applyMonths") fun setMonths(data: List<EventScheduleDayModel>) {
        months = data.toMutableList()
        notifyDataSetChanged()
    }

    override fun setData(data: Any) {
        @Suppress("UNCHECKED_CAST")
        setMonths(data as List<EventScheduleDayModel>)
    }

    override fun getItemCount(): Int {
        return months.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder {
        return MonthViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
        holder.bind(months[position], onEventClick)
    }

    class MonthViewHolder(
        private val binding: ItemEventMonthBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            item: EventScheduleDayModel,
            onSeeMoreClick: OnItemClickListener
        ) {
            binding.item = item

            binding.itemsRecycler.run {
                layoutManager = LinearLayoutManager(
                    binding.root.context,
                    RecyclerView.VERTICAL,
                    false
                )

                // A new EventDayAdapter is created on each bind from a copy of the day's items,
                // and it is also given the day model and the callback.
                adapter = EventDayAdapter(item.getItems().toMutableList(), item, onSeeMoreClick)
            }

            // See-more passes the whole day model, not a single item, to the callback.
            binding.seeMore.setOnClickListener { onSeeMoreClick(item) }
        }

        companion object {
            fun create(parent: ViewGroup): MonthViewHolder {
                return MonthViewHolder(
                    binding = ItemEventMonthBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
        }
    }
}
