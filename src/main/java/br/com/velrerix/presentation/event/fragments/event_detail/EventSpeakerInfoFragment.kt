/*
 * Shows speaker details for an event in a bottom-sheet dialog whose layout is data-bound to the
 * event detail view model shared with the hosting activity. onCreateDialog builds the dialog and
 * adds a show listener that expands the sheet. onCreateView then inflates the binding and gives it
 * the view model and this fragment as lifecycle owner.
 */
package br.com.velrerix.presentation.event.fragments.event_detail

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ui.status.BaseBottomSheetFragment
import br.com.velrerix.presentation.event.pages.detail.EventDetailViewModel
import br.com.velrerix.vndvivendonovodeus.R.id as IdResources
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.EventSpeakerInfoFragmentBinding as EventSpeakerInfoBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class EventSpeakerInfoFragment : BaseBottomSheetFragment() {

    companion object Factory {

        // Shows the sheet fully expanded and keeps it from being collapsed or hidden.
        fun expandBottomSheet(dialog: DialogInterface) {
            (dialog as BottomSheetDialog).let { dialogInterface ->
                val bottomSheet: View? = dialogInterface.findViewById(IdResources.design_bottom_sheet)
                bottomSheet?.let {
                    // BottomSheetBehavior.from throws if the view's layout params hold no
                    // BottomSheetBehavior. The design_bottom_sheet view of a material
                    // BottomSheetDialog holds one.
                    val bottomSheetBehavior = BottomSheetBehavior.from(it)
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    bottomSheetBehavior.skipCollapsed = false
                    bottomSheetBehavior.isHideable = false
                }
            }
        }

        /**
         * Takes no arguments, so everything the sheet shows comes from the shared view model.
         */
        fun create(): BottomSheetDialogFragment = EventSpeakerInfoFragment()
    }

    /**
     * Koin's sharedViewModel resolves from the activity's store, so this sheet reads the same
     * state as the detail screen.
     */
    private val viewModel by sharedViewModel<EventDetailViewModel>()

    lateinit var binding: EventSpeakerInfoBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = SpeakerInfoDialog(requireContext(), theme)
        // Expansion waits for the show event so the sheet view can be found. If findViewById
        // returns null, the listener does nothing.
        dialog.setOnShowListener { expandBottomSheet(it) }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EventSpeakerInfoBinding.inflate(inflater).apply {
            viewModel = this@EventSpeakerInfoFragment.viewModel
            // Without a lifecycle owner, LiveData expressions in the layout would not update after
            // the first bind.
            lifecycleOwner = this@EventSpeakerInfoFragment
        }

        return binding.root
    }
}
