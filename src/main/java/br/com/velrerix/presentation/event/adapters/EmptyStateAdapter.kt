package br.com.velrerix.presentation.event.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bindable.DataBindable
import br.com.velrerix.presentation.model.Resource
import br.com.velrerix.presentation.model.Status
import br.com.velrerix.vndvivendonovodeus.R
import entity.EventTicketBuyerInfoEntity

/**
 * A list that shows its items as plain text rows, or one row saying there is nothing to show when
 * its data comes empty. It takes its data whole (a Resource or a list) through DataBindable.
 */
class EmptyStateAdapter : RecyclerView.Adapter<EmptyStateAdapter.TextViewHolder>(), DataBindable {
    private var items: List<Any?> = emptyList()
    private var empty = false

    /**
     * Loading and error Resources, and any other type, return early, so the rows shown stay as
     * they were.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun setData(data: Any) {
        val list = when (data) {
            is Resource<*> -> when (data.status) {
                // A SUCCESS whose data is not a list counts as empty and shows the empty row.
                Status.SUCCESS -> data.data as? List<*> ?: emptyList<Any?>()
                Status.EMPTY_RESPONSE -> emptyList<Any?>()
                else -> return
            }
            is List<*> -> data
            else -> return
        }
        items = list
        empty = list.isEmpty()
        notifyDataSetChanged()
    }

    /**
     * Before any data, the count is 0. After empty data, it is exactly one row for the empty
     * message.
     */
    override fun getItemCount(): Int = if (empty) 1 else items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder =
        TextViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
        )

    override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
        holder.text.text = if (empty) {
            holder.itemView.context.getString(R.string.event_empty_state_text)
        } else {
            // A buyer's row falls back from info to file to image. With all three null, it reads
            // "Field: ".
            when (val item = items[position]) {
                // a buyer's answer to a ticket info field
                is EventTicketBuyerInfoEntity -> "${item.fieldName.orEmpty()}: ${item.info ?: item.file ?: item.image ?: ""}"
                else -> item?.toString().orEmpty()
            }
        }
    }

    class TextViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(android.R.id.text1)
    }
}
