/*
 * Shows a paged list of preaches in a RecyclerView, with the footer handling inherited from
 * ProgressFooterAdapter. setData takes each PagedList from the caller and either clears, appends
 * to or replaces the backing items, using the narrowest change notification that fits. updateItem
 * swaps a single row in place. Each bind wraps the Preach, its position and the shared listener
 * into a new PreachSeriesHighlightedModel, which the data-bound ViewHolder renders.
 */
package br.com.velrerix.presentation.preach.fragments.preach_series_highlighted_list

import app.adapter.ProgressFooterAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import br.com.velrerix.domain.model.preach.Preach
import br.com.velrerix.presentation.preach.fragments.preach_list.PreachListAdapter
import bindable.DataBindable
import app.databinding.PreachListItemBinding
import br.com.velrerix.domain.model.base.Duration
import br.com.velrerix.domain.model.base.PagedList

class PreachSeriesHighlightedListAdapter(val preachSeriesListModelListener: PreachSeriesListModelListener) : ProgressFooterAdapter(),
    DataBindable {
    private var items = mutableListOf<Preach>()

    /**
     * Holds the meta of the last page received; setData only checks it for null before appending.
     */
    private var pagingParams: Duration? = null

    override fun getContentCount(): Int {
        return items.size
    }

    override fun createContentViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // The parent must be non-null here, or the double-bang throws.
        return ViewHolder.create(parent!!)
    }

    override fun bindContentViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as ViewHolder).bind(items[position], position, preachSeriesListModelListener)
    }

    /**
     * This is the untyped entry point from DataBindable, and anything other than a PagedList fails
     * the cast.
     */
    override fun setData(data: Any) = setData(data as PagedList<Preach>)
    fun setData(data: PagedList<Preach>) {
        hideLoading()

        pagingParams = data.meta

        // An empty page clears everything, a page with a non-zero offset appends, and any other
        // page, such as the first one at offset 0, replaces the list.
        when {
            data.items.isEmpty() -> {
                items.clear()

                notifyDataSetChanged()
            }

            pagingParams != null && data.meta.offset != 0.toLong() -> {
                val previousListSize = items.size
                items.addAll(data.items)

                // With 10 items already shown and a 10-item page at offset 10, this inserts a
                // range starting at 10 with count 10, leaving rows 0 to 9 untouched.
                notifyItemRangeInserted(previousListSize, items.size - previousListSize)
            }

            else -> {
                items.clear()
                items.addAll(data.items)

                notifyDataSetChanged()
            }
        }
    }

    fun updateItem(item: Preach, position: Int) {
        // The position must be inside the current items, otherwise the set throws.
        items[position] = item

        notifyItemChanged(position)
    }

    class ViewHolder(private val binding: PreachListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Preach, position: Int, listener: PreachSeriesListModelListener) = with(binding) {
            // The row's context must be a LifecycleOwner, such as an activity, or this cast
            // throws.
            lifecycleOwner = itemView.context as LifecycleOwner

            // A new model is built on every bind, so per-model state such as its random id changes
            // with each rebind.
            val model = PreachSeriesHighlightedModel(
                item,
                position,
                listener
            )

            binding.model = null
            binding.model = model

            PreachListAdapter.setProgress(
                binding.preachListItemFinishedBar,
                binding.preachListItemTotalBar,
                model.progress,
                shouldAnimate = false
            )

            executePendingBindings()
            invalidateAll()
        }

        companion object {
            fun create(parent: ViewGroup): ViewHolder {
                val binding = PreachListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                return ViewHolder(
                    binding
                )
            }
        }
    }
}
