package br.com.velrerix.presentation.event.pages.transaction_list

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ProgressFooterAdapter
import app.databinding.EventTransactionItemBinding
import bindable.DataBindable
import br.com.velrerix.domain.model.base.PagedList
import br.com.velrerix.presentation.event.model.EventTransactionListModel
import br.com.velrerix.presentation.model.Resource
import br.com.velrerix.presentation.model.Status
import entity.EventTransaction

/**
 * The member's event transactions, one row each, with the loading row of ProgressFooterAdapter
 * while a further page loads. It takes the screen's transaction list Resource through
 * DataBindable: a page at offset 0 replaces the rows, a later page adds to them, and a success
 * without a page (a later page that failed) or an error only hides the loading row. Each row's
 * actions go to the listener (the screen).
 */
class EventTransactionAdapter(
    private val context: Context,
    private val listener: TransactionListListener,
) : ProgressFooterAdapter(), DataBindable {

    private val transactions: MutableList<EventTransactionListModel> = mutableListOf()

    @SuppressLint("NotifyDataSetChanged")
    fun setTransactions(page: PagedList<EventTransaction>) {
        // Offset 0 (or below) is a first page or a refresh. Its rows replace the list, because
        // appending them would show every transaction twice.
        if (page.meta.offset <= 0) transactions.clear()
        transactions.addAll(page.items.map { EventTransactionListModel(it, listener) })
        hideLoading()
        // Whole-list notify because a replaced first page can change every row, and the loading
        // row goes away too.
        notifyDataSetChanged()
    }

    @Suppress("UNCHECKED_CAST")
    override fun setData(data: Any) {
        val resource = data as? Resource<*> ?: return
        // Statuses other than the three below change neither the rows nor the loading row.
        when (resource.status) {
            Status.SUCCESS -> {
                val page = resource.data as? PagedList<EventTransaction>
                if (page != null) setTransactions(page) else hideLoading()
            }
            Status.ERROR, Status.EMPTY_RESPONSE -> hideLoading()
            else -> {}
        }
    }

    /**
     * Counts transactions only; the loading row is ProgressFooterAdapter's.
     */
    override fun getContentCount(): Int = transactions.size

    override fun createContentViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder =
        TransactionViewHolder(
            EventTransactionItemBinding.inflate(LayoutInflater.from(parent?.context ?: context), parent, false)
        )

    override fun bindContentViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // Any other holder is left unbound here.
        if (holder is TransactionViewHolder) holder.bind(transactions[position])
    }

    class TransactionViewHolder(
        private val binding: EventTransactionItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: EventTransactionListModel) {
            binding.model = item
            // Applied at once so a recycled row never shows the previous transaction for a frame.
            binding.executePendingBindings()
        }
    }
}
