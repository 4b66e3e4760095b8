/*
 * LiveHomeViewModel drives everything here through LiveData read in observe. The home state
 * switches between the spinner, the scrolling lists and the message. Channels feed both the list
 * adapter and the top card, and transmission states go to their adapter, which shows its own page
 * loading and errors. No-content and channel clicks come as one-shot events, so a re-observed view
 * does not show or open them again.
 */
package br.com.velrerix.presentation.live.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.LiveHomeFragmentBinding
import br.com.velrerix.presentation.base.extensions.hide
import br.com.velrerix.presentation.base.extensions.show
import br.com.velrerix.presentation.live.LiveChannelUI
import br.com.velrerix.presentation.live.detail.LiveDetailActivity
import br.com.velrerix.vndvivendonovodeus.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import state.DonationState

/**
 * The live home: the channels (a live one on the card at the top, all of them in the list), the
 * scheduled transmissions with endless paging, the loading spinner, and the error (tap to retry)
 * or no-content message.
 */
class LiveHomeFragment : Fragment() {

    private val viewModel: LiveHomeViewModel by viewModel()

    private lateinit var binding: LiveHomeFragmentBinding

    /**
     * Created with the fragment, not its view; a click goes to the view model and comes back
     * through observeChannelClicks.
     */
    private val channelsAdapter = ChannelsAdapter { viewModel.onChannelClick(it) }

    /**
     * This callback asks for the next page without the hasMorePages check the scroll listener
     * makes.
     */
    private val transmissionsAdapter = TransmissionsAdapter { viewModel.loadNextTransmissions() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.live_home_fragment, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hidden until observe finds an enabled channel to bind.
        binding.channelCard.viewContainer.hide()
        binding.setupChannelsList(channelsAdapter)
        // Scroll paging: the loading check and hasMorePages keep the list's end from requesting a
        // page twice or past the last.
        binding.setupTransmissionsList(transmissionsAdapter, viewModel::isTransmissionsLoading) {
            if (viewModel.hasMorePages()) viewModel.loadNextTransmissions()
        }
        // Tapping the message, whether error or no content, asks the view model to retry.
        binding.liveHomeMessage.setOnClickListener { viewModel.retry() }
        observe()
    }

    private fun observe() {
        // getContentIfNotHandled yields each state once; an already handled event gives null and
        // changes nothing.
        viewModel.observeHomeState().observe(viewLifecycleOwner) { event ->
            when (val state = event.getContentIfNotHandled()) {
                is DonationState.Loading -> {
                    binding.liveHomeProgress.show()
                    binding.liveHomeMessage.hide()
                    binding.scrollView.hide()
                }
                is DonationState.Success -> {
                    // Only hides the spinner; the lists appear only when no message is showing.
                    binding.liveHomeProgress.hide()
                    // The no-content message, told just before, stays in place of the empty lists.
                    if (binding.liveHomeMessage.visibility != View.VISIBLE) binding.scrollView.show()
                }
                is DonationState.Error -> showMessage(state.message)
                else -> Unit
            }
        }
        // Every emission goes to the adapter, and the first enabled channel, if any, goes to the
        // top card.
        viewModel.observeChannels().observe(viewLifecycleOwner) { channels ->
            channelsAdapter.addChannels(channels)
            channels.firstOrNull { it.isEnabled }?.let { live ->
                binding.bindChannelCard(live) { viewModel.onChannelClick(it) }
            }
        }
        viewModel.observeTransmissions().observe(viewLifecycleOwner) { state ->
            when (state) {
                is DonationState.Loading -> transmissionsAdapter.showLoading()
                is DonationState.Success -> {
                    // The page's data is taken to be a list of LiveTransmissionUI.
                    @Suppress("UNCHECKED_CAST")
                    transmissionsAdapter.addTransmissions(state.data as List<LiveTransmissionUI>)
                }
                is DonationState.Error -> transmissionsAdapter.showError(state.message)
                else -> Unit
            }
        }
        // Shown once per event, through the same path as an error.
        viewModel.observeNoContent().observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() == true) showMessage(getString(R.string.live_home_msg_no_content))
        }
        // Each click opens the detail once, even after the view is rebuilt.
        viewModel.observeChannelClicks().observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { openChannel(it) }
        }
    }

    /**
     * Shared by errors and no content: hides the spinner and the lists so the message stands
     * alone; a null message leaves it blank.
     */
    private fun showMessage(message: String?) {
        binding.liveHomeProgress.hide()
        binding.scrollView.hide()
        binding.liveHomeMessage.text = message
        binding.liveHomeMessage.show()
    }

    private fun openChannel(channel: LiveChannelUI) {
        LiveDetailActivity.Start(requireActivity(), channel)
    }
}
