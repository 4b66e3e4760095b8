/*
 * Shows the event handed over through the companion's handedOver field and hides each row or
 * button that has nothing to show. onCreate gives the view model the event only on first creation,
 * then observes it for the texts and the buy button, and observes the speakers and schedule lists
 * for their buttons; the sheets those buttons open read the same view model.
 */
package br.com.velrerix.presentation.event.pages.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import app.databinding.EventDetailActivityBinding
import br.com.velrerix.domain.model.event.EventDetailModel
import br.com.velrerix.presentation.event.fragments.event_detail.EventSpeakerInfoFragment
import br.com.velrerix.presentation.event.fragments.event_detail.EventTimeScheduleInfoFragment
import br.com.velrerix.presentation.event.pages.ticket_purchase.EventTicketPurchaseActivity
import br.com.velrerix.vndvivendonovodeus.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * One event's details, as the event list and the calendar open it: its name, when (one line for a
 * one-day event, start and end otherwise), where, the description and the inscription text; the
 * speakers and schedule buttons (shown when the event has them) open their sheets, which share
 * this screen's view model. The event is handed over in memory by [start].
 */
class EventDetailActivity : AppCompatActivity() {

    /**
     * Scoped to this activity, so it keeps the event across a rotation.
     */
    private val viewModel by viewModel<EventDetailViewModel>()
    private lateinit var binding: EventDetailActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.event_detail_activity)
        binding.lifecycleOwner = this

        val toolbar = binding.root.findViewById<Toolbar>(R.id.event_detail_toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_left)
        toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // With nothing handed over, as in a fresh process where the static field starts null, the
        // screen closes at once.
        val event = handedOver ?: return finish()
        // Only the first creation loads the event; a recreated screen keeps the view model's copy
        // instead of resetting it.
        if (viewModel.event.value == null) viewModel.show(event)

        viewModel.event.observe(this) { shown ->
            toolbar.title = shown.name
            text(R.id.event_detail_name, shown.name)
            text(R.id.event_detail_date, dateText(shown))
            // The event's own address wins over its location's; with neither, the row is hidden.
            text(R.id.event_detail_place, listOfNotNull(shown.address, shown.location?.address).firstOrNull().orEmpty())
            text(R.id.event_detail_description, shown.description.orEmpty())
            text(R.id.event_detail_inscription, shown.subscriptionText.orEmpty())
        }
        val scheduleButton = binding.root.findViewById<View>(R.id.event_detail_schedule)
        // A null or empty list hides the button; the speakers button follows the same rule.
        viewModel.scheduleDays.observe(this) { days ->
            scheduleButton.visibility = if (days.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        val speakersButton = binding.root.findViewById<View>(R.id.event_detail_speakers)
        viewModel.speakers.observe(this) { speakers ->
            speakersButton.visibility = if (speakers.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        speakersButton.setOnClickListener {
            EventSpeakerInfoFragment.create().show(supportFragmentManager, SPEAKERS_TAG)
        }
        // the buy button opens the ticket purchase of the event shown
        val buyButton = binding.root.findViewById<View>(R.id.event_detail_buy)
        // A second observer of the same event: the listener is set again on each emission, so the
        // purchase opens with the event shown now.
        viewModel.event.observe(this) { shown ->
            buyButton.visibility = if (shown.ticketTypes.isNullOrEmpty()) View.GONE else View.VISIBLE
            buyButton.setOnClickListener { EventTicketPurchaseActivity.start(this, shown) }
        }
        scheduleButton.setOnClickListener {
            EventTimeScheduleInfoFragment.create().show(supportFragmentManager, SCHEDULE_TAG)
        }
    }

    /**
     * An empty value hides its row, so an event without a description or inscription text leaves
     * no gap.
     */
    private fun text(id: Int, value: String) {
        binding.root.findViewById<TextView>(id).apply {
            text = value
            visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun dateText(event: EventDetailModel): String {
        val start = event.period.start
        val end = event.period.end
        // Days are compared as yyyyMMdd: an event from 19:00 to 22:00 on one day gives one line,
        // dd/MM/yyyy, 19:00 - 22:00; across days, start and end each get a full line.
        return if (start.format("yyyyMMdd") == end.format("yyyyMMdd")) {
            "${start.format("dd/MM/yyyy")}, ${start.format("HH:mm")} - ${end.format("HH:mm")}"
        } else {
            "${start.format("dd/MM/yyyy HH:mm")}\n${end.format("dd/MM/yyyy HH:mm")}"
        }
    }

    companion object {
        const val SCHEDULE_TAG = "EVENT_TIME_SCHEDULE_INFO"
        const val SPEAKERS_TAG = "EVENT_SPEAKER_INFO"

        /** The event the last [start] handed over (the screens pass the list's event itself). */
        @Volatile
        var handedOver: EventDetailModel? = null
            /**
             * Only start writes it; onCreate reads it.
             */
            private set

        fun start(context: Context, event: EventDetailModel) {
            // Set before the activity starts so onCreate finds it; each call replaces the last
            // event.
            handedOver = event
            context.startActivity(Intent(context, EventDetailActivity::class.java))
        }
    }
}
