/*
 * Shows the active event filters as rows that are removed when tapped. setItems replaces the whole
 * list. A tap removes the row here, animates the removal and then reports the removed filter
 * through onRemoveEventFilter so the owner can update its own filter state.
 */
package br.com.velrerix.presentation.event.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EventListFilterItemBinding
import br.com.velrerix.presentation.event.pages.filter.EventFilter
import br.com.velrerix.vndvivendonovodeus.R

class EventFilterAdapter(
    val lifecycleOwner: LifecycleOwner,
    private val onRemoveEventFilter: (EventFilter) -> Unit,
) : RecyclerView.Adapter<EventFilterAdapter.FilterViewHolder>() {

    /**
     * Owned by the adapter: setItems copies the incoming list, so removals here never touch the
     * caller's list.
     */
    private var items: MutableList<EventFilter> = mutableListOf()

    class FilterViewHolder(
        private val binding: EventListFilterItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            lifecycleOwner: LifecycleOwner,
            item: EventFilter,
            position: Int,
            onRemove: (Int, EventFilter) -> Unit,
        ) {
            binding.item = item
            binding.lifecycleOwner = lifecycleOwner

            binding.root.setOnClickListener {
                // The position is the one captured at bind time, so it stays correct only because
                // rows are rebound after each removal.
                onRemove.invoke(position, item)
            }
        }

        companion object {
            fun create(parent: ViewGroup): FilterViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = EventListFilterItemBinding.inflate(inflater, parent, false)

                return FilterViewHolder(binding)
            }
        }
    }

    private fun removeItem(position: Int, filter: EventFilter) {
        items.removeAt(position)
        notifyItemRemoved(position)
        // Rebinds the rows from the removed position onward so their click listeners capture their
        // shifted positions. For example, removing row 1 of 4 leaves three rows, and the former
        // rows 2 and 3 are rebound as 1 and 2.
        notifyItemRangeChanged(position, itemCount)

        onRemoveEventFilter(filter)
    }

    fun setItems(data: List<EventFilter>) {
        items = data.toMutableList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        return FilterViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        holder.bind(lifecycleOwner, items[position], position) { pos, filter -> removeItem(pos, filter) }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.event_list_filter_item
    }
}
