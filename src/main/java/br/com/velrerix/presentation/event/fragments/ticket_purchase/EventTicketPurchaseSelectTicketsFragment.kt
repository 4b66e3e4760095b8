/*
 * The view model is shared with the host activity, so the chosen quantities survive moving between
 * purchase steps. Each row binds one ticket type's state. Its + and - buttons go through change,
 * which checks the new quantity with the view model, writes it into the type's model and calls
 * refreshTicketTypes. The list is redrawn whenever ticketTypes emits. The total is observed
 * separately and formatted into its label.
 */
package br.com.velrerix.presentation.event.fragments.ticket_purchase

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EventTicketPurchaseSelectTicketsFragmentBinding
import app.databinding.EventTicketTypeItemBinding
import br.com.velrerix.presentation.event.model.EventTicketTypeSelectionModel
import br.com.velrerix.presentation.event.pages.ticket_purchase.EventTicketPurchaseNavigationOptions
import br.com.velrerix.presentation.event.pages.ticket_purchase.EventTicketPurchaseViewModel
import br.com.velrerix.vndvivendonovodeus.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The purchase's first step: the event's ticket types with their price and availability, - and +
 * to choose how many of each (+ only while the type is on sale and some are left), the total, and
 * the button to the info step (which the view model refuses while no ticket is chosen).
 */
class EventTicketPurchaseSelectTicketsFragment : Fragment() {

    private val viewModel: EventTicketPurchaseViewModel by sharedViewModel()
    private lateinit var binding: EventTicketPurchaseSelectTicketsFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EventTicketPurchaseSelectTicketsFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is read once, not observed; if eventDetail has no value yet, the title stays
        // blank.
        binding.eventTicketPurchaseSelectTicketsTitle.text = viewModel.eventDetail.value?.name.orEmpty()
        val adapter = TicketTypeAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // A null list shows no rows.
        viewModel.ticketTypes.observe(viewLifecycleOwner) { adapter.show(it.orEmpty()) }
        viewModel.totalTicketsQuantityOrPrice.observe(viewLifecycleOwner) {
            binding.eventTicketPurchaseSelectTicketsTotal.text = getString(R.string.event_ticket_purchase_total, it)
        }
        binding.eventTicketPurchaseSelectTicketsContinue.setOnClickListener {
            // No data is passed; whether the step may advance is left to the view model.
            viewModel.navigateTo(EventTicketPurchaseNavigationOptions.INFORMATION_FRAGMENT, null)
        }
    }

    /**
     * For example, a quantity of 2 with by = -1 gives 1. At 0, minus gives -1, which is rejected
     * before the view model is asked.
     */
    private fun change(type: EventTicketTypeSelectionModel, by: Int) {
        val quantity = (type.selectedQuantityLive.value ?: 0) + by
        if (quantity < 0 || !viewModel.canUpdateQuantity(quantity)) return
        // The type's model is changed first, then the view model recomputes from it, for example
        // the total.
        type.setQuantity(quantity)
        viewModel.refreshTicketTypes()
    }

    private inner class TicketTypeAdapter : RecyclerView.Adapter<TicketTypeAdapter.Holder>() {
        private var types: List<EventTicketTypeSelectionModel> = emptyList()

        @SuppressLint("NotifyDataSetChanged")
        fun show(list: List<EventTicketTypeSelectionModel>) {
            types = list
            notifyDataSetChanged()
        }

        override fun getItemCount() = types.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(EventTicketTypeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(types[position])

        inner class Holder(private val binding: EventTicketTypeItemBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(type: EventTicketTypeSelectionModel) {
                val context = binding.root.context
                val availability = type.getAvailability(context)
                // A type with no selected quantity yet counts as 0.
                val quantity = type.selectedQuantityLive.value ?: 0
                binding.eventTicketTypeItemName.text = type.description
                binding.eventTicketTypeItemPrice.text = type.getPriceText(context)
                binding.eventTicketTypeItemAvailability.text = availability.getText()
                binding.eventTicketTypeItemQuantity.text = quantity.toString()
                binding.root.alpha = type.getAlpha(context)
                // A null availableAmount means no limit on how many can be chosen.
                val left = type.availableAmount
                // + is enabled only while the type is available and quantityEnabled is not false
                // (null still allows it), and the quantity is below what is left. For example,
                // with 3 left and 3 chosen, + is disabled.
                binding.eventTicketTypeItemPlus.isEnabled = availability.isAvailable()
                        && viewModel.quantityEnabled.value != false && (left == null || quantity < left)
                binding.eventTicketTypeItemMinus.isEnabled = quantity > 0
                // The listeners are set again on each bind, so a recycled row changes the type it
                // now shows.
                binding.eventTicketTypeItemPlus.setOnClickListener { change(type, 1) }
                binding.eventTicketTypeItemMinus.setOnClickListener { change(type, -1) }
            }
        }
    }
}
