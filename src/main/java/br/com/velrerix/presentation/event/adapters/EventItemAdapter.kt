/*
 * Shows the events of one calendar month as rows on a progress-footer base, and reports a tap on a
 * row by passing that row's entity to the listener. Row ids come from each event's statusCode.
 */
package br.com.velrerix.presentation.event.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bindable.DataBindable
import br.com.velrerix.presentation.event.model.TransactionSummaryModel
import functions.OnItemClickListener
import app.databinding.EventCalendarItemBinding as ItemEventBinding
import app.adapter.ProgressFooterAdapter

class EventItemAdapter(
    private val onEventClick: OnItemClickListener
) : ProgressFooterAdapter(), DataBindable {

    /**
     * setEvents replaces this list rather than mutating it, and it copies the caller's list, so
     * later changes by the caller are not shown.
     */
    private var events: MutableList<TransactionSummaryModel> = mutableListOf()

    /**
     * Replaces the rows with [data] and signals a full refresh, as none of the old rows stay.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setEvents(data: List<TransactionSummaryModel>) {
        events = data.toMutableList()
        notifyDataSetChanged()
    }

    override fun getContentCount(): Int {
        return events.size
    }

    override fun getItemId(position: Int): Long {
        // Serves as the stable id when the owning holder enables stable ids.
        return events[position].statusCode.toLong()
    }

    override fun createContentViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // parent must be non-null.
        return EventViewHolder.create(parent!!)
    }

    override fun bindContentViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        if (holder is EventViewHolder) {
            holder.bind(events[position], onEventClick)
        }
    }

    override fun setData(data: Any) {
        // Only the List type is checked by this cast, so a wrong element type fails later, when a
        // row's id or binding reads it.
        @Suppress("UNCHECKED_CAST")
        setEvents(data as List<TransactionSummaryModel>)
    }

    class EventViewHolder(
        private val binding: ItemEventBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            item: TransactionSummaryModel,
            onEventClick: OnItemClickListener
        ) {
            binding.item = item

            // The listener receives item.entity, not the summary model.
            binding.root.setOnClickListener { onEventClick(item.entity) }
        }

        companion object {
            fun create(parent: ViewGroup): EventViewHolder {
                return EventViewHolder(
                    binding = ItemEventBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
        }
    }
}
