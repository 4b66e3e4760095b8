/*
 * Shows a growing list of preaches in a RecyclerView on top of ProgressFooterAdapter, which calls
 * back for the content count, view holders and bindings. setData takes paged results: an empty
 * page, a page with no meta or a page at offset zero replaces the whole list, and a later page is
 * appended and reported as an inserted range. The isSeriesLayout flag picks one of two item
 * layouts for every row. Both holders wrap each Preach in a PreachListModel with the shared
 * listener and draw a two-part progress bar through the companion setProgress.
 */
package br.com.velrerix.presentation.preach.fragments.preach_list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ProgressFooterAdapter
import app.databinding.PreachListItemBinding
import app.databinding.PreachListAlternativeItemBinding as PreachListSeriesItemBinding
import utils.ViewUtils
import br.com.velrerix.domain.model.base.Duration
import br.com.velrerix.domain.model.base.PagedList
import br.com.velrerix.domain.model.preach.Preach
import br.com.velrerix.presentation.base.components.RoundCornerImageView
import bindable.DataBindable

class PreachListAdapter(
    private val preachListModelListener: PreachListModelListener,
    private val isSeriesLayout: Boolean,
) : ProgressFooterAdapter(), DataBindable {

    private val preaches = mutableListOf<Preach>()
    /**
     * Meta of the most recent page, read only by setData to choose between replacing and
     * appending.
     */
    private var pagination: Duration? = null

    /**
     * The holder's class is fixed by createContentViewHolder, and position indexes preaches
     * directly, so it must be below getContentCount().
     */
    override fun bindContentViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        when (holder) {
            is PreachViewHolder -> {
                holder.bind(preaches[position], position, preachListModelListener)
            }
            is SeriesViewHolder -> {
                holder.bind(preaches[position], position, preachListModelListener)
            }
        }
    }

    /**
     * The cast checks only for PagedList, and any other type throws ClassCastException; the
     * element type is not checked at runtime.
     */
    override fun setData(data: Any) = setData(data as PagedList<Preach>)
    fun setData(data: PagedList<Preach>) {
        // hideLoading is reached on every path, including the early return for an empty page.
        hideLoading()
        pagination = data.meta
        // An empty page empties the list whether it is the first page or a later one.
        if (data.items.isEmpty()) {
            preaches.clear()
            notifyDataSetChanged()
            return
        }
        // For example, a page at offset 0 replaces all rows, while a page at offset 10 arriving
        // with 10 rows already held gives start 10, appends its 10 items and reports rows 10 to 19
        // as inserted.
        if (pagination == null || data.meta.offset == 0L) {
            preaches.clear()
            preaches.addAll(data.items)
            notifyDataSetChanged()
        } else {
            val start = preaches.size
            preaches.addAll(data.items)
            notifyItemRangeInserted(start, data.items.size)
        }
    }

    /**
     * position must be an existing index in preaches; only that one row is rebound.
     */
    fun updateItem(preach: Preach, position: Int) {
        preaches[position] = preach
        notifyItemChanged(position)
    }

    /**
     * viewType is ignored, so every row uses the same layout, and a null parent throws on the !!
     * operator.
     */
    override fun createContentViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return when {
            isSeriesLayout -> {
                SeriesViewHolder.create(parent!!)
            }
            else -> {
                PreachViewHolder.create(parent!!)
            }
        }
    }

    override fun getContentCount(): Int = preaches.size

    private class PreachViewHolder(private val binding: PreachListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            item: Preach,
            position: Int,
            preachListModelListener: PreachListModelListener
        ) {
            val model = PreachListModel(
                entity = item,
                position = position,
                preachSeriesListModelListener = preachListModelListener
            )
            // The row's context must implement LifecycleOwner, or this cast throws.
            binding.lifecycleOwner = itemView.context as LifecycleOwner
            binding.model = null
            binding.model = model
            // A null percent becomes 0f, which selects the empty-bar branch in setProgress.
            setProgress(binding.preachListItemFinishedBar, binding.preachListItemTotalBar, item.percent?.toFloat() ?: 0f)
            // Applies the binding at once rather than on the next frame, so a recycled row does
            // not show the previous item's values.
            binding.executePendingBindings()
        }

        companion object {
            internal fun create(parent: ViewGroup): PreachViewHolder {
                val binding = PreachListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return PreachViewHolder(binding)
            }
        }
    }

    /**
     * Binds exactly as PreachViewHolder does, so the alternative layout must expose the same two
     * progress-bar views.
     */
    private class SeriesViewHolder(private val binding: PreachListSeriesItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            item: Preach,
            position: Int,
            preachListModelListener: PreachListModelListener
        ) {
            val model = PreachListModel(
                entity = item,
                position = position,
                preachSeriesListModelListener = preachListModelListener
            )
            binding.lifecycleOwner = itemView.context as LifecycleOwner
            binding.model = null
            binding.model = model
            setProgress(binding.preachListItemFinishedBar, binding.preachListItemTotalBar, item.percent?.toFloat() ?: 0f)
            binding.executePendingBindings()
        }

        companion object {
            internal fun create(parent: ViewGroup): SeriesViewHolder {
                val binding = PreachListSeriesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return SeriesViewHolder(binding)
            }
        }
    }
    
    companion object {
        private const val BAR_HEIGHT = 8
        /**
         * The two bars share their LinearLayout row by weight, with finishedBar getting percent
         * and totalBar getting 100 - percent, so 30 gives a 30:70 split. Percent is meant to lie
         * between 0 and 100. Both bars are BAR_HEIGHT dp tall, converted to pixels.
         */
        fun setProgress(finishedBar: RoundCornerImageView, totalBar: RoundCornerImageView, percent: Float, shouldAnimate: Boolean = true) {
            finishedBar.layoutParams = LinearLayout.LayoutParams(
                /* width = */ LinearLayout.LayoutParams.WRAP_CONTENT,
                /* height = */ ViewUtils.dpToPx(finishedBar.context, BAR_HEIGHT),
                /* weight = */ percent
            )
            totalBar.layoutParams = LinearLayout.LayoutParams(
                /* width = */ LinearLayout.LayoutParams.WRAP_CONTENT,
                /* height = */ ViewUtils.dpToPx(totalBar.context, BAR_HEIGHT),
                /* weight = */ 100f - percent
            )
            // Without animation only the weights change, and the corners and visibility keep their
            // previous state. Both holders rely on the default of true.
            if (!shouldAnimate) return
            // Only the exact values 100f and 0f hide a bar. A value such as 99.9 falls to the else
            // branch, which shows both bars with corner radii 8 and 4.
            when(percent) {
                100f -> {
                    finishedBar.setRoundedCorners(12)
                    totalBar.visibility = View.GONE
                    finishedBar.visibility = View.VISIBLE
                }
                0f -> {
                    totalBar.setRoundedCorners(12)
                    finishedBar.visibility = View.GONE
                    totalBar.visibility = View.VISIBLE
                }
                else -> {
                    totalBar.setRoundedCorners(4)
                    finishedBar.setRoundedCorners(8)
                    finishedBar.visibility = View.VISIBLE
                    totalBar.visibility = View.VISIBLE
                }
            }
        }
    }
}
