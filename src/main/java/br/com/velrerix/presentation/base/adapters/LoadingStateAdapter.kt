/*
 * Shows at most one loading row in a RecyclerView. The row fills the parent for FULL or wraps its
 * content for BOTTOM. The public methods only change the loading type. setLoadingType turns each
 * change into an insert, remove or change notification at position 0, so the row appears,
 * disappears or is resized.
 */
package br.com.velrerix.presentation.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LoadStateItemBinding as LoadingBinding

class LoadingStateAdapter : RecyclerView.Adapter<LoadingStateAdapter.LoadingViewHolder>() {
    private var loadingType: LoadingType = LoadingType.NONE

    /**
     * Zero rows for NONE and one row otherwise, matching the notifications sent by setLoadingType.
     */
    override fun getItemCount(): Int = if (loadingType == LoadingType.NONE) 0 else 1

    /**
     * Example: NONE to BOTTOM inserts row 0, BOTTOM to FULL changes it so it is rebound at full
     * height, and FULL to NONE removes it. Setting the same type again does nothing.
     */
    private fun setLoadingType(newType: LoadingType) {
        val previousLoadingType = loadingType

        if (previousLoadingType == newType) return

        when {
            newType == LoadingType.NONE -> {
                // Assigned before notifying so the item count is already correct when RecyclerView
                // reads it.
                loadingType = newType
                notifyItemRemoved(0)
            }

            previousLoadingType == LoadingType.NONE -> {
                loadingType = newType
                notifyItemInserted(0)
            }

            else -> {
                loadingType = newType
                notifyItemChanged(0)
            }
        }
    }

    fun showFullLoading() = setLoadingType(LoadingType.FULL)

    fun showBottomLoading() = setLoadingType(LoadingType.BOTTOM)

    fun hideLoading() = setLoadingType(LoadingType.NONE)

    override fun onBindViewHolder(
        holder: LoadingViewHolder,
        position: Int,
    ) = holder.bind(loadingType)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): LoadingViewHolder = LoadingViewHolder.create(parent)

    enum class LoadingType {
        NONE,
        FULL,
        BOTTOM,
    }

    class LoadingViewHolder(
        private val binding: LoadingBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun create(parent: ViewGroup): LoadingViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = LoadingBinding.inflate(layoutInflater, parent, false)

                return LoadingViewHolder(binding)
            }
        }

        /**
         * Only the height differs between types. NONE falls into the wrap branch but is not bound,
         * since the count is then zero.
         */
        fun bind(currentLoadingType: LoadingType) {
            binding.loadingLayout.layoutParams.let { layoutParams ->
                layoutParams.height =
                    if (currentLoadingType == LoadingType.FULL) {
                        ViewGroup.LayoutParams.MATCH_PARENT
                    } else {
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    }

                binding.loadingLayout.layoutParams = layoutParams
            }

            binding.executePendingBindings()
        }
    }
}
