/*
 * Holds its own copy of the summary rows, replaced whole on each setData. Each row's three texts
 * are filled from the model's title, quantityText and priceText, with no click handling.
 */
package br.com.velrerix.presentation.event.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EventTicketPurchaseTicketPaymentItemBinding
import bindable.DataBindable
import br.com.velrerix.presentation.event.model.EventTicketQuantityModel

/**
 * The ticket purchase's summary at the payment step: one row a ticket type chosen, with its name,
 * how many ("x2") and its price. The payment step's binding hands it the purchase's summary.
 */
class EventTicketResumeAdapter : RecyclerView.Adapter<EventTicketResumeAdapter.ResumeViewHolder>(), DataBindable {

    private val items = mutableListOf<EventTicketQuantityModel>()

    @SuppressLint("NotifyDataSetChanged")
    override fun setData(data: Any) {
        // The list is cleared and refilled rather than kept by reference, so the caller's list can
        // change without altering the shown rows.
        items.clear()
        // The cast checks only that data is a List; elements of another type fail only when a row
        // reads them.
        @Suppress("UNCHECKED_CAST")
        items.addAll(data as List<EventTicketQuantityModel>)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ResumeViewHolder(
        EventTicketPurchaseTicketPaymentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: ResumeViewHolder, position: Int) = holder.bind(items[position])

    class ResumeViewHolder(private val binding: EventTicketPurchaseTicketPaymentItemBinding) : RecyclerView.ViewHolder(binding.root) {
        // This sets text only and keeps no listeners, so rebinding a recycled holder is enough.
        fun bind(item: EventTicketQuantityModel) {
            binding.eventTicketPurchaseTicketPaymentItemTitle.text = item.title
            binding.eventTicketPurchaseTicketPaymentItemQuantity.text = item.quantityText
            binding.eventTicketPurchaseTicketPaymentItemPrice.text = item.priceText
        }
    }
}
