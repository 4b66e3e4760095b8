package br.com.velrerix.presentation.event.fragments.event_calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EventCalendarFragmentBinding
import br.com.velrerix.domain.model.event.EventDetailModel
import br.com.velrerix.presentation.event.adapters.CalendarEventAdapter
import br.com.velrerix.presentation.event.pages.calendar.EventCalendarNavigationOptions
import br.com.velrerix.presentation.event.pages.detail.EventDetailActivity
import br.com.velrerix.vndvivendonovodeus.R
import functions.OnItemClickListener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import paging.hasNextPage
import state.DonationState

/**
 * The events calendar: one row per month, from the view model's month on, each with its events.
 * The view model is the host activity's, so the calendar keeps its list while the activity lives.
 * Reaching the end of the list asks the view model for the next page while the server names one;
 * a failed load shows a message that retries on click. With goToBackOnBackButtonPressed the
 * toolbar shows a back arrow that hands the press to the activity.
 */
class EventCalendarFragment : Fragment() {

    private val viewModel: EventCalendarViewModel by sharedViewModel()

    private lateinit var binding: EventCalendarFragmentBinding
    private lateinit var calendarAdapter: CalendarEventAdapter

    /**
     * Missing arguments count as false, so the toolbar gets no back arrow.
     */
    private val goToBackOnBackButtonPressed: Boolean
        get() = arguments?.getBoolean(ARG_GO_TO_BACK_ON_BACK_BUTTON_PRESSED) ?: false

    companion object {
        private const val ARG_GO_TO_BACK_ON_BACK_BUTTON_PRESSED = "go_to_back_on_back_button_pressed"

        fun newInstance(goToBackOnBackButtonPressed: Boolean = false): EventCalendarFragment =
            EventCalendarFragment().apply {
                arguments = bundleOf(ARG_GO_TO_BACK_ON_BACK_BUTTON_PRESSED to goToBackOnBackButtonPressed)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EventCalendarFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupList()
        observeState()

        // Only a kept Success skips the fetch when the view is recreated. Any other state, even a
        // load still running, starts a new one.
        if (viewModel.state.value !is DonationState.Success<*>) {
            viewModel.fetchData()
        }
    }

    private fun setupToolbar() {
        if (goToBackOnBackButtonPressed) {
            binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_left)
            binding.toolbar.setNavigationOnClickListener {
                // Goes through the dispatcher, so any back callbacks registered with it handle the
                // press before the activity does.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    private fun setupList() {
        calendarAdapter = CalendarEventAdapter(requireContext(), object : OnItemClickListener {
            override fun invoke(item: Any?) {
                if (item is EventDetailModel) viewModel.onEventItemClick(item)
            }
        })
        // The months start at the month the view model filters from.
        calendarAdapter.setMonthOffset(viewModel.selectedMonth)

        binding.calendarRecycler.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = calendarAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Runs on every scroll event while the list cannot scroll further down. The
                    // isLoading check keeps those repeated events from asking for the next page
                    // more than once.
                    if (!recyclerView.canScrollVertically(1) && !calendarAdapter.isLoading) {
                        // Before the first page arrives, there is no paging, so nothing more is
                        // loaded.
                        val paging = viewModel.paging ?: return
                        if (hasNextPage(paging)) {
                            calendarAdapter.showLoading()
                            viewModel.loadMore()
                        }
                    }
                }
            })
        }

        binding.calendarError.setOnClickListener { viewModel.onRetryClick() }
    }

    private fun observeState() {
        // a tapped event opens its details.
        viewModel.navigation.observe(viewLifecycleOwner) { navigation ->
            val event = navigation.data as? EventDetailModel
            if (navigation.option == EventCalendarNavigationOptions.EVENT_DETAIL && event != null) {
                EventDetailActivity.start(requireContext(), event)
            }
        }
        viewModel.state.observe(viewLifecycleOwner) { state ->
            binding.calendarError.visibility =
                if (state is DonationState.Error<*>) View.VISIBLE else View.GONE

            // Success and Error both go to the adapter, which decides how to show each. Any other
            // state leaves the list as it is.
            when (state) {
                is DonationState.Loading<*> -> calendarAdapter.showLoading()
                is DonationState.Success<*>, is DonationState.Error<*> -> calendarAdapter.applyData(state)
                else -> Unit
            }
        }
    }
}
