package br.com.velrerix.presentation.event.pages.transaction_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.EventTicketDetailFragmentBinding
import br.com.velrerix.presentation.event.adapters.EmptyStateAdapter
import br.com.velrerix.presentation.event.model.EventTransactionListModel
import br.com.velrerix.vndvivendonovodeus.R
import decoration.SpacingItemDecoration
import qrcode.QrCodeEncoder

/**
 * One page of TicketPagerDialogFragment: the transaction's ticket at the page's position, with
 * the transaction's data and the ticket's QR code (512x512, black on white). Like the pager, it
 * gets the model through newInstance, not through arguments (a page recreated by the system shows
 * no ticket); the position is kept in the arguments.
 */
class EventTicketDetailFragment : Fragment() {
    private var model: EventTransactionListModel? = null
    private var binding: EventTicketDetailFragmentBinding? = null

    /**
     * Zero when the arguments or the key are missing, so such a page points at the first ticket.
     */
    private val position: Int
        get() = arguments?.getInt(ARG_POSITION) ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = EventTicketDetailFragmentBinding.inflate(inflater, container, false).also { this.binding = it }
        binding.lifecycleOwner = viewLifecycleOwner

        with(binding.recyclerView) {
            addItemDecoration(SpacingItemDecoration(0, 12))
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = EmptyStateAdapter()
        }

        // Without a model nothing is bound and no QR code is drawn; the recycler still gets its
        // spacing and adapter.
        model?.let { model ->
            binding.model = model

            // No QR code when the transaction has no tickets, the position is past the last
            // ticket, or the ticket has no code.
            model.entity.tickets?.getOrNull(position)?.code?.let { code ->
                binding.imgQrCode.setImageBitmap(
                    QrCodeEncoder.create(code)
                        .size(512, 512)
                        .colors(
                            ContextCompat.getColor(inflater.context, R.color.solid_black),
                            ContextCompat.getColor(inflater.context, R.color.white)
                        )
                        .build()
                )
            }
        }

        return binding.root
    }

    /** The page shown is the model's selected ticket: its label, code, owner and type are this page's. */
    override fun onResume() {
        super.onResume()
        // The model holds one selected position for the whole transaction, so each page claims it
        // when it comes to the front.
        model?.selectedTicketPos = position
        // Rebuilds every binding and applies it at once, so fields read through selectedTicketPos
        // show this page's ticket without waiting a frame.
        binding?.invalidateAll()
        binding?.executePendingBindings()
    }

    companion object {
        private const val ARG_POSITION = "br.com.velrerix.presentation.event.pages.transaction_list.eventTicketDetailFragment.position"

        fun newInstance(model: EventTransactionListModel, position: Int): EventTicketDetailFragment =
            EventTicketDetailFragment().apply {
                this.model = model
                arguments = Bundle().apply { putInt(ARG_POSITION, position) }
            }
    }
}
