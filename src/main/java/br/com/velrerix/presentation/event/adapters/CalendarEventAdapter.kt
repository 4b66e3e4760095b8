/*
 * Turns paged event results into a vertical list of calendar months, with one row per month and
 * each row showing that month's events in a nested list. applyData takes a state and stores the
 * page meta. It then either rebuilds the month list from a first page or appends a later page to
 * it. appendMonths groups events by start month and pads empty months before the first event,
 * between events and after the last one, up to December of the next year. For later pages only the
 * previous last row is rebound, through a payload, and the new rows are announced as inserted.
 */
package br.com.velrerix.presentation.event.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindable.DataBindable
import br.com.velrerix.presentation.event.model.CalendarMonthModel
import br.com.velrerix.presentation.event.model.TransactionSummaryModel
import br.com.velrerix.presentation.event.pages.calendar.CalendarEventCallback
import functions.OnItemClickListener
import app.databinding.EventCalendarMonthItemBinding as ItemCalendarMonthBinding
import br.com.velrerix.domain.model.event.EventDetailModel
import java.util.Calendar
import app.adapter.ProgressFooterAdapter
import br.com.velrerix.domain.model.base.Duration
import br.com.velrerix.domain.model.base.PagedList
import paging.isEmpty
import state.DonationState

class CalendarEventAdapter(
    private val context: Context,
    private val onEventClick: OnItemClickListener
) : ProgressFooterAdapter(), DataBindable, CalendarEventCallback {

    /**
     * Month rows in display order, each holding a 0-based month, its year and the events starting
     * in it; appendMonths is the only method that adds to it, and applyData clears it.
     */
    private var months: MutableList<CalendarMonthModel> = mutableListOf()
    /**
     * Months counted from January of the current year to the first generated row; appendMonths
     * reads it only while the row list is empty, so setMonthOffset has to run before a first page
     * is applied.
     */
    private var monthOffset: Int = 0
    /**
     * Meta of the most recently applied page; applyData sets it before calling appendMonths so the
     * trailing padding sees the current page's value.
     */
    private var selection: Duration? = null

    override fun getEventCount(): Int {
        return months.sumOf { it.items.count() }
    }

    override fun getItemId(position: Int): Long {
        // Positions outside the month rows, such as the progress footer, fall back to the base id.
        if (position < 0 || position >= months.size) return super.getItemId(position)

        // A month row takes the statusCode of its first event as id, or its position when it is
        // empty: a first event with statusCode 7 gives 7, and an empty month at position 4 gives
        // 4.
        return months[position].items.firstOrNull()?.statusCode?.toLong() ?: position.toLong()
    }

    override fun createContentViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // parent must be non-null; every content row is a month holder.
        return CalendarMonthViewHolder.create(parent!!)
    }

    override fun bindContentViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        if (holder is CalendarMonthViewHolder) {
            holder.bindEvents(months[position], onEventClick)
        }
    }

    override fun getContentCount(): Int {
        return months.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        // A non-empty payload comes from applyData's notifyItemChanged on the old last month and
        // only swaps that row's bound model, leaving its nested list as it is; any other bind goes
        // through the base adapter.
        if (payloads.isNotEmpty()) {
            if (holder is CalendarMonthViewHolder) {
                holder.bindMonth(months[position])
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun applyData(data: DonationState<*>) {
        // The loading state is cleared whether or not the state is a success.
        hideLoading()
        if (data is DonationState.Success<*>) {
            @Suppress("UNCHECKED_CAST")
            val pagedList = data.data as PagedList<EventDetailModel>
            val selection = pagedList.meta

            this.selection = selection

            // No meta, or an offset of 0, marks a first page, so the month list is rebuilt from
            // scratch.
            if (selection == null || selection.offset == 0L) {
                months.clear()
                appendMonths(pagedList.items)
                notifyDataSetChanged()
            } else {
                // For a later page the old last month may gain events, so it is rebound with a
                // payload, and only rows past the old size are announced as inserted.
                val lastPosition = months.size
                appendMonths(pagedList.items)

                notifyItemChanged(lastPosition - 1, mutableListOf<Any>(true))

                if (months.size > lastPosition) {
                    notifyItemRangeInserted(lastPosition, months.size - lastPosition)
                }
            }
        } else {
            // Any non-success state empties the calendar.
            months.clear()
            this.selection = null

            notifyDataSetChanged()
        }
    }

    /**
     * Takes effect only on the next build from an empty row list.
     */
    internal fun setMonthOffset(offset: Int) {
        monthOffset = offset
    }

    override fun setData(data: Any) {
        // Data other than a DonationState throws ClassCastException here.
        applyData(data as DonationState<*>)
    }

    fun appendMonths(list: List<*>) {
        // Local alias of the same list, so the adds below change the adapter's rows.
        val months = months

        if (list.isEmpty() && months.isEmpty()) {
            // cria lista de meses a partir do offset ate dezembro do proximo ano.

            val baseYear = Calendar.getInstance().get(Calendar.YEAR) + (monthOffset / 12)
            // Example with current year Y and monthOffset 3: baseYear Y, baseMonth 3, diffYear 1,
            // count 12 + 8 + 1 = 21 rows, covering month indexes 3 to 11 of Y and then 0 to 11 of
            // Y+1.
            val baseMonth = monthOffset % 12
            val diffYear = (Calendar.getInstance().get(Calendar.YEAR) + 1) - baseYear
            val count = diffYear * 12 + (11 - baseMonth) + 1

            for (i in 0 until count) {
                months.add(
                    CalendarMonthModel(
                        (baseMonth + i) % 12,
                        (Calendar.getInstance().get(Calendar.YEAR) + ((monthOffset + i) / 12)),
                        mutableListOf()
                    )
                )
            }
        } else {
            // Grouping relies on events arriving in ascending start order, because rows are only
            // ever appended after the last one.
            list.filterIsInstance<EventDetailModel>().forEach {
                if (months.isEmpty()) {
                    // inclui meses vazios ate chegar no primeiro evento

                    val baseYear = Calendar.getInstance().get(Calendar.YEAR) + (monthOffset / 12)
                    val baseMonth = monthOffset % 12
                    val diffYear = it.period.start.year - baseYear
                    val diffMonth = it.period.start.month - 1 - baseMonth
                    // Counts months from the offset start to the event's month; start.month is
                    // 1-based, hence the minus one. Example: offset 0 and an event in month 3 of Y
                    // give count 2, so January and February are added empty before March.
                    val count = diffYear * 12 + diffMonth

                    if (count == 0) {
                        months.add(
                            CalendarMonthModel(
                                it.period.start.month - 1,
                                it.period.start.year,
                                mutableListOf(TransactionSummaryModel(it))
                            )
                        )
                    } else {
                        for (i in 0 until count) {
                            months.add(
                                CalendarMonthModel(
                                    (baseMonth + i) % 12,
                                    (Calendar.getInstance().get(Calendar.YEAR) + ((monthOffset + i) / 12)),
                                    mutableListOf()
                                )
                            )
                        }

                        months.add(
                            CalendarMonthModel(
                                it.period.start.month - 1,
                                it.period.start.year,
                                mutableListOf(TransactionSummaryModel(it))
                            )
                        )
                    }
                } else if (months.last().let { month ->
                        val baseYear = month.year
                        val baseMonth = month.month % 12
                        val diffYear = it.period.start.year - baseYear
                        val diffMonth = it.period.start.month - 1 - baseMonth
                        // Zero means the event starts in the same month as the last row, so the
                        // event joins that row.
                        val count = diffYear * 12 + diffMonth
                        count
                    } == 0) {
                    months.last().items.add(TransactionSummaryModel(it))
                } else {
                    months.last().let { month ->
                        // inclui meses vazios entre o mes atual e o proximo

                        val baseYear = month.year
                        val baseMonth = month.month % 12
                        val diffYear = it.period.start.year - baseYear
                        val diffMonth = it.period.start.month - 1 - baseMonth
                        // Example: a last row with month index 10 of Y and an event in month 2 of
                        // Y+1 give count 12 - 9 = 3, so December of Y and January of Y+1 are added
                        // empty, then February holding the event.
                        val count = diffYear * 12 + diffMonth

                        if (count == 1) {
                            months.add(
                                CalendarMonthModel(
                                    it.period.start.month - 1,
                                    it.period.start.year,
                                    mutableListOf(TransactionSummaryModel(it))
                                )
                            )
                        } else {

                            // Starts at 1 because the last row already exists; the year rolls over
                            // once month.month + i passes 11.
                            for (i in 1 until count) {
                                months.add(
                                    CalendarMonthModel(
                                        (baseMonth + i) % 12,
                                        (month.year + ((month.month + i) / 12)),
                                        mutableListOf()
                                    )
                                )
                            }

                            months.add(
                                CalendarMonthModel(
                                    it.period.start.month - 1,
                                    it.period.start.year,
                                    mutableListOf(TransactionSummaryModel(it))
                                )
                            )
                        }
                    }
                }
            }

            // A null meta skips this trailing padding.
            if (selection?.isEmpty() == false) {
                // inclui meses vazios ate dezembro do proximo ano, se selection != empty
                months.last().let { month ->
                    val baseYear = month.year
                    val baseMonth = month.month % 12
                    val diffYear = (Calendar.getInstance().get(Calendar.YEAR) + 1) - baseYear
                    // Example: a last row of February (index 1) of Y+1, with current year Y, gives
                    // count 0 + 10 + 1 = 11, so the loop adds 10 months, March to December; a last
                    // row already in December of Y+1 gives count 1 and adds none.
                    val count = diffYear * 12 + (11 - baseMonth) + 1

                    for (i in 1 until count) {
                        months.add(
                            CalendarMonthModel(
                                (baseMonth + i) % 12,
                                (month.year + ((month.month + i) / 12)),
                                mutableListOf()
                            )
                        )
                    }
                }
            }
        }
    }

    class CalendarMonthViewHolder(
        private val binding: ItemCalendarMonthBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun create(parent: ViewGroup): CalendarMonthViewHolder {
                return CalendarMonthViewHolder(
                    binding = ItemCalendarMonthBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
        }

        fun bindMonth(item: CalendarMonthModel) {
            binding.item = item
        }

        fun bindEvents(
            item: CalendarMonthModel,
            onEventClick: OnItemClickListener
        ) {
            // Each full bind installs a fresh layout manager and a fresh EventItemAdapter with
            // stable ids, whereas bindMonth only swaps the bound model.
            binding.item = item
            binding.eventsRecycler.apply {
                layoutManager = LinearLayoutManager(
                    binding.root.context,
                    RecyclerView.VERTICAL,
                    false
                )

                adapter = EventItemAdapter(onEventClick).apply {
                    setHasStableIds(true)
                }

                // Keeps up to 20 offscreen event rows before they go to the recycled pool.
                setItemViewCacheSize(20)
            }
        }
    }
}
