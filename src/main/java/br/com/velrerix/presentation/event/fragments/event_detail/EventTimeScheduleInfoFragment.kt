/*
 * Shows an event's time schedule in a bottom-sheet dialog, with entries listed in a vertical
 * RecyclerView inside a layout data-bound to the event detail view model shared with the hosting
 * activity. onCreateDialog builds the dialog with a show listener that expands the sheet.
 * onCreateView inflates the binding, gives it the view model and lifecycle owner, and only then
 * sets up the list, because setupRecyclerView reads the binding. The adapter is created empty, and
 * nothing in this file passes it items.
 */
package br.com.velrerix.presentation.event.fragments.event_detail

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import ui.status.BaseBottomSheetFragment
import br.com.velrerix.presentation.event.adapters.EventTimeScheduleAdapter
import br.com.velrerix.presentation.event.pages.detail.EventDetailViewModel
import br.com.velrerix.vndvivendonovodeus.R
import br.com.velrerix.vndvivendonovodeus.R.id as IdResources
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.EventTimeScheduleInfoFragmentBinding as EventTimeScheduleInfoBinding
import decoration.PaddingDecoration
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class EventTimeScheduleInfoFragment : BaseBottomSheetFragment() {

    companion object Factory {

        // Shows the sheet fully expanded and keeps it from being collapsed or hidden.
        fun expandBottomSheet(dialog: DialogInterface) {
            (dialog as BottomSheetDialog).let { dialogInterface ->
                val bottomSheet: View? = dialogInterface.findViewById(IdResources.design_bottom_sheet)
                bottomSheet?.let {
                    val bottomSheetBehavior = BottomSheetBehavior.from(it)
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    bottomSheetBehavior.skipCollapsed = false
                    bottomSheetBehavior.isHideable = false
                }
            }
        }

        fun create(): BottomSheetDialogFragment = EventTimeScheduleInfoFragment()
    }

    /**
     * Resolved from the activity's store, so this sheet reads the same state as the detail screen.
     */
    private val viewModel by sharedViewModel<EventDetailViewModel>()

    lateinit var binding: EventTimeScheduleInfoBinding

    /**
     * Builds a fresh adapter on every call, so each new view starts with its own list instance.
     */
    private fun setupRecyclerView() {
        val eventTimeScheduleAdapter = EventTimeScheduleAdapter()
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.VERTICAL, false)
            adapter = eventTimeScheduleAdapter
            // getDimension returns pixels as a float and toInt truncates it, so 15.75 would become
            // 15 before being passed as spacing to PaddingDecoration.
            val space = this.resources.getDimension(R.dimen.padding_or_margin_normal).toInt()
            addItemDecoration(PaddingDecoration(space, false))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = TimeScheduleInfoDialog(requireContext(), theme)
        // Runs at show time so the sheet view can be found. If the dialog is not a
        // BottomSheetDialog, the cast in expandBottomSheet throws.
        dialog.setOnShowListener { expandBottomSheet(it) }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EventTimeScheduleInfoBinding.inflate(inflater).apply {
            viewModel = this@EventTimeScheduleInfoFragment.viewModel
            lifecycleOwner = this@EventTimeScheduleInfoFragment
        }

        // Must follow the binding assignment: binding is lateinit, so calling this earlier would
        // throw UninitializedPropertyAccessException.
        setupRecyclerView()

        return binding.root
    }
}
