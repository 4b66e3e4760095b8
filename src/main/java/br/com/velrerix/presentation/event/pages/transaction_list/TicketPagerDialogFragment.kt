/*
 * Shows the tickets of one transaction as swipeable pages inside a dialog, with one
 * EventTicketDetailFragment per ticket index. newInstance hands the model to the constructor, and
 * onCreateView inflates the binding, clears the window background and attaches a pager adapter
 * whose page count is the size of the model's ticket list.
 */
package br.com.velrerix.presentation.event.pages.transaction_list

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.databinding.EventTicketDetailViewPagerBinding as TicketPagerDialogBinding
import br.com.velrerix.presentation.event.model.EventTransactionListModel

/**
 * The model is passed through the constructor and not through arguments. A fragment recreated by
 * the system gets it as null and closes at once; the tickets are opened again from the list.
 */
class TicketPagerDialogFragment(
    private val model: EventTransactionListModel? = null
) : DialogFragment() {
    /**
     * Assigned in onCreateView before setupViewPager reads it.
     */
    private lateinit var binding: TicketPagerDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (model == null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = TicketPagerDialogBinding.inflate(inflater).also {
            it.lifecycleOwner = viewLifecycleOwner

            // A transparent background so only the pages' own layout shows.
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        setupViewPager()

        return binding.root
    }

    private fun setupViewPager() {
        with(binding.viewPager) {
            adapter = TicketPagerAdapter(this@TicketPagerDialogFragment)
        }
    }

    companion object {
        fun newInstance(model: EventTransactionListModel): DialogFragment {
            return TicketPagerDialogFragment(model)
        }
    }

    /**
     * Inner, so it reads the fragment's model; the count and the pages come from the same ticket
     * list, so position i shows the ticket at index i. For example, three tickets give positions 0
     * to 2.
     */
    inner class TicketPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return model?.ticketList?.value!!.size
        }

        override fun createFragment(position: Int): Fragment {
            return EventTicketDetailFragment.newInstance(model!!, position)
        }
    }
}
