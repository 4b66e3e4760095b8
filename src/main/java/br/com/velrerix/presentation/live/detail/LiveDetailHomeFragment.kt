/*
 * Fills the channel's home under the player from the view model it shares with the host activity,
 * and turns its two buttons into screen requests. Name, description and transmission come from
 * LiveData observed with viewLifecycleOwner. The observers therefore end with the view and are
 * added again when the view is recreated.
 */
package br.com.velrerix.presentation.live.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.LiveDetailHomeFragmentBinding
import br.com.velrerix.vndvivendonovodeus.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The channel's home under the player: its name, description and transmission.
 */
class LiveDetailHomeFragment : Fragment() {

    private val viewModel: LiveDetailViewModel by sharedViewModel()

    private lateinit var binding: LiveDetailHomeFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching, since the fragment manager adds the returned root to the
        // container.
        binding = LiveDetailHomeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The accept-Jesus form of the transmission
        view.findViewById<View>(R.id.live_detail_home_accept_jesus).setOnClickListener {
            // The fragment only asks for the screen; the view model wraps it in an Event on
            // screenEvent for whoever swaps the screens.
            viewModel.navigateTo(LiveDetailViewModel.LiveScreen.ACCEPT_JESUS)
        }
        // Giving during the live
        view.findViewById<View>(R.id.live_detail_home_donation).setOnClickListener {
            viewModel.navigateTo(LiveDetailViewModel.LiveScreen.DONATION)
        }
        viewModel.channel.observe(viewLifecycleOwner) { channel ->
            binding.liveDetailHomeChannelName.text = channel?.name
            binding.liveDetailHomeChannelDescription.text = channel?.description
        }
        viewModel.transmission.observe(viewLifecycleOwner) { transmission ->
            binding.liveDetailHomeTransmissionTitle.text =
                transmission?.title ?: getString(R.string.live_detail_home_no_transmission)
            binding.liveDetailHomeTransmissionSubtitle.text = transmission?.subtitle
        }
    }
}
