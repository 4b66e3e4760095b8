/*
 * Loads the live home when constructed and publishes it through separate LiveData streams: overall
 * state, mapped channels, transmissions state, channel clicks and a no-content signal. loadHome
 * sets the home state to Loading and calls the home use case. On success it maps channels and the
 * first page of transmissions and stores that page's metadata in pagination. loadNextTransmissions
 * later passes that metadata to the list use case and replaces the transmissions state with each
 * new page. Failures become a message from the server or from a string resource.
 */
package br.com.velrerix.presentation.live.home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.usecase.live.MemberListUseCase
import br.com.velrerix.domain.usecase.live.MemberUseCase
import br.com.velrerix.presentation.base.extensions.getString
import br.com.velrerix.presentation.live.LiveChannelUI
import br.com.velrerix.vndvivendonovodeus.R
import event.Event
import kotlinx.coroutines.launch
import live.entity.LiveHome
import state.DonationState
import br.com.velrerix.domain.model.base.Duration
import br.com.velrerix.domain.model.base.DurationUtils
import br.com.velrerix.domain.model.base.PagedList
import mapper.CellMemberListMapper
import live.entity.LiveSchedule
import live.entity.LiveTransmission

/**
 * [androidx.lifecycle.ViewModel] responsible to implement the logic for the live home
 */
class LiveHomeViewModel(
    private val liveHomeUseCase: MemberUseCase,
    private val liveTransmissionsUseCase: MemberListUseCase,
    private val channelsMapper: CellMemberListMapper<List<LiveTransmission>, List<LiveChannelUI>>,
    private val transmissionsMapper: CellMemberListMapper<List<LiveSchedule>, List<LiveTransmissionUI>>,
    application: Application
) : AndroidViewModel(application) {

    /**
     * The home state is wrapped in Event, while the transmissions state is not.
     */
    private val homeState = MutableLiveData<Event<DonationState<*>>>()

    private val channels = MutableLiveData<List<LiveChannelUI>>()

    private val transmissions = MutableLiveData<DonationState<*>>()

    private val channelClicks = MutableLiveData<Event<LiveChannelUI>>()

    private val noContent = MutableLiveData<Event<Boolean>>()

    /**
     * This stays null until a home load succeeds, so hasMorePages returns false before then.
     */
    private var pagination: Duration? = null

    /**
     * Loading starts at construction, so the first observer can already see Loading or a result.
     */
    init {
        loadHome()
    }

    /**
     * Function called when users click on a channel card. Only live channels are forwarded.
     */
    fun onChannelClick(channel: LiveChannelUI) {
        // Clicks on channels that are not enabled are dropped, so no event is emitted for them.
        if (channel.isEnabled) channelClicks.setValue(Event(channel))
    }

    /**
     * Called to retry to get the live home data.
     */
    fun retry() {
        loadHome()
    }

    private fun loadHome() {
        viewModelScope.launch {
            // setValue needs the main thread, and viewModelScope launches on the main dispatcher.
            homeState.setValue(Event(DonationState.Loading<Any>()))

            when (val result = liveHomeUseCase.invoke()) {
                is Result.Success -> handleHomeResult(result.data)
                is Result.Error -> postHomeError(result.type, result.message)
            }
        }
    }

    private fun handleHomeResult(result: LiveHome) {
        val mappedChannels = channelsMapper.map(result.channels)
        channels.setValue(mappedChannels)

        val mappedTransmissions = transmissionsMapper.map(result.transmissions.items)
        transmissions.setValue(DonationState.Success(mappedTransmissions))

        // The signal fires only when both lists are empty. For example, 0 channels and 2
        // transmissions produce no event.
        if (mappedChannels.isNullOrEmpty() && mappedTransmissions.isNullOrEmpty()) {
            noContent.setValue(Event(true))
        }

        pagination = result.transmissions.meta

        // Success is set last, so observers reacting to it already find channels and transmissions
        // populated.
        homeState.setValue(Event(DonationState.Success(true)))
    }

    private fun postHomeError(type: Result.Error.Type, message: String?) {
        val msg = resolveErrorMessage(type, message)
        val donationError: DonationState.Error<*> = DonationState.Error<Any>(msg)
        homeState.setValue(Event(donationError))
    }

    /**
     * Verify if the transmissions are loading or not.
     */
    fun isTransmissionsLoading(): Boolean {
        // This is true only from the start of loadNextTransmissions until its result replaces the
        // Loading state.
        return transmissions.value is DonationState.Loading
    }

    /**
     * Load next page of transmissions list.
     */
    fun loadNextTransmissions() {
        viewModelScope.launch {
            transmissions.setValue(DonationState.Loading<Any>())

            // Passing the last stored metadata lets the use case decide which page comes next.
            when (val result = liveTransmissionsUseCase.invoke(pagination)) {
                is Result.Success -> handleTransmissionsResult(result.data)
                is Result.Error -> postTransmissionsError(result.type, result.message)
            }
        }
    }

    /**
     * Returns true if there's another page of transmissions.
     */
    fun hasMorePages(): Boolean {
        return pagination?.let { DurationUtils.hasNext(it) } ?: false
    }

    private fun handleTransmissionsResult(result: PagedList<LiveSchedule>) {
        pagination = result.meta

        val mappedTransmissions = transmissionsMapper.map(result.items)
        // Success carries only this page's items, not the accumulated list, so consumers have to
        // append them.
        transmissions.setValue(DonationState.Success(mappedTransmissions))
    }

    private fun postTransmissionsError(type: Result.Error.Type, message: String?) {
        val msg = resolveErrorMessage(type, message)
        val donationError = DonationState.Error<Any>(msg)
        // pagination is left unchanged on failure, so the next call requests the same page again.
        transmissions.setValue(donationError)
    }

    private fun resolveErrorMessage(type: Result.Error.Type, message: String?): String {
        // A non-blank server message is used as is. For example, NETWORK with a null message gives
        // the internet error string, and any type with the message "x" returns "x".
        return if (message.isNullOrBlank()) {
            when (type) {
                Result.Error.Type.NETWORK -> getString(R.string.live_home_msg_internet_error)
                else -> getString(R.string.live_home_msg_error)
            }
        } else {
            message
        }
    }

    /**
     * LiveData that contains the state of the live home data (Channels and transmissions)
     */
    fun observeHomeState(): LiveData<Event<DonationState<*>>> = homeState

    /**
     * LiveData that contains the live channels.
     */
    fun observeChannels(): LiveData<List<LiveChannelUI>> = channels

    /**
     * LiveData that contains the state of the transmissions list.
     */
    fun observeTransmissions(): LiveData<DonationState<*>> = transmissions

    /**
     * LiveData that is valued when the user clicks on a live channel.
     */
    fun observeChannelClicks(): LiveData<Event<LiveChannelUI>> = channelClicks

    /**
     * LiveData that is valued when there is no content to be displayed.
     */
    fun observeNoContent(): LiveData<Event<Boolean>> = noContent
}
