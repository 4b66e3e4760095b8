/*
 * Lists event tickets on a progress-footer base and opens a ticket's detail on tap by calling the
 * given function with the ticket and its row position. setTickets refills the same backing list
 * and redraws every row, so positions captured at bind time match the current list.
 */
package br.com.velrerix.presentation.event.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bindable.DataBindable
import br.com.velrerix.presentation.event.model.EventTicketModel
import functions.CoroutineFunction2
import app.databinding.EventTransactionTicketItemBinding as ItemEventTicketBinding
import app.adapter.ProgressFooterAdapter

class EventTicketAdapter(
    private val openEventTicketDetailFunc: CoroutineFunction2<EventTicketModel, Int, Unit>,
) : ProgressFooterAdapter(), DataBindable {

    /**
     * The same list instance is cleared and refilled, never replaced.
     */
    private var tickets: MutableList<EventTicketModel> = mutableListOf()

    @SuppressLint("NotifyDataSetChanged")
    fun setTickets(data: List<EventTicketModel>) {
        tickets.clear()
        tickets.addAll(data)

        notifyDataSetChanged()
    }

    override fun getContentCount(): Int = tickets.size

    override fun createContentViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return EventTicketViewHolder.create(parent!!)
    }

    override fun bindContentViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        if (holder is EventTicketViewHolder) {
            // The position is captured at bind time; since setTickets redraws all rows, each tap
            // uses the position from the latest bind.
            holder.bind(tickets[position], openEventTicketDetailFunc, position)
        }
    }

    override fun setData(data: Any) {
        // Only the List type is checked here, so a wrong element type fails when a row binds.
        @Suppress("UNCHECKED_CAST")
        setTickets(data as List<EventTicketModel>)
    }

    class EventTicketViewHolder(
        private val binding: ItemEventTicketBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            item: EventTicketModel,
            openEventTicketDetailFunc: CoroutineFunction2<EventTicketModel, Int, Unit>,
            position: Int
        ) {
            binding.item = item
            // The function is called directly from the click listener with the ticket and the
            // captured position.
            binding.root.setOnClickListener { openEventTicketDetailFunc(item, position) }
        }

        companion object {
            fun create(parent: ViewGroup): EventTicketViewHolder {
                return EventTicketViewHolder(
                    binding = ItemEventTicketBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
        }
    }
}
