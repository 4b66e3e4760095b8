package br.com.velrerix.presentation.live.detail.askforprayer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import app.databinding.LiveDetailAskForPrayerFragmentBinding
import app.ui.SnackbarHelper2
import br.com.velrerix.vndvivendonovodeus.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import state.DonationState

/**
 * The "ask for prayer" form of a live transmission: the form is bound to [viewModel]; the screen
 * fills the category dropdown ([bindCategories], which a host with its own layout overrides) and
 * tells the member how the sending went.
 */
open class LiveDetailAskForPrayerFragment : Fragment() {

    protected val viewModel: LiveDetailAskForPrayerViewModel by viewModel()

    /**
     * Nullable and cleared in onDestroyView so the fragment holds no views after they go; the
     * category observer reads it through a null check.
     */
    private var formBinding: LiveDetailAskForPrayerFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LiveDetailAskForPrayerFragmentBinding.inflate(inflater, container, false)
        // The layout reads the fields and their errors from the view model; without the lifecycle
        // owner, LiveData changes would not reach the views.
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        formBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after formBinding is set, since the default implementation fills that binding's
        // dropdown.
        bindCategories()
        viewModel.sendState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is DonationState.Success -> SnackbarHelper2.showSuccess(requireContext(), R.string.prayer_request_sent)
                is DonationState.Error -> SnackbarHelper2.showError(requireContext(), R.string.prayer_request_send_error)
                else -> {}
            }
        }
    }

    /** Fills the category dropdown each time the categories change. */
    open fun bindCategories() {
        viewModel.categoryState.categories.observe(viewLifecycleOwner) {
            formBinding?.categoryAutoComplete?.setAdapter(
                ArrayAdapter(requireContext(), R.layout.item_autocomplete_textview_donnation, it)
            )
        }
    }

    override fun onDestroyView() {
        formBinding = null
        super.onDestroyView()
    }
}
