/*
 * A PagedAdapter whose data rows show scheduled transmissions; the retry callback is passed to the
 * base class. The base calls the three data overrides to create, count and bind rows.
 * addTransmissions removes the footer, appends a page and redraws everything. Each row fills its
 * text views directly from the LiveTransmissionUI and shows or hides its topics component.
 */
package br.com.velrerix.presentation.live.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import br.com.velrerix.presentation.base.adapters.PagedAdapter
import br.com.velrerix.presentation.base.extensions.hide
import br.com.velrerix.presentation.base.extensions.show
import app.databinding.LiveHomeTransmissionItemBinding

/**
 * Transmissions Adapter for transmissions list.
 */
class TransmissionsAdapter(onRetryClickListener: () -> Unit) :
    PagedAdapter(onRetryClickListener) {

    /**
     * Pages are appended here in arrival order and never cleared by this class.
     */
    private val transmissions = ArrayList<LiveTransmissionUI>()

    override fun createDataViewHolder(parent: ViewGroup, viewType: Int): TransmissionViewHolder {
        return TransmissionViewHolder.create(parent)
    }

    override fun getDataItemCount(): Int {
        return transmissions.size
    }

    /**
     * The cast holds because createDataViewHolder only ever creates TransmissionViewHolder
     * instances.
     */
    override fun bindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TransmissionViewHolder).bind(transmissions[position])
    }

    /**
     * Add Transmissions to the adapter.
     */
    fun addTransmissions(transmission: List<LiveTransmissionUI>) {
        // The footer is removed before the new page is added, then the whole list is redrawn.
        removeFooter()
        transmissions.addAll(transmission)
        notifyDataSetChanged()
    }

    /**
     * [ViewHolder] of the adapter.
     */
    class TransmissionViewHolder(private val binding: LiveHomeTransmissionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Bind the [LiveTransmissionUI] with the view holder. This will only fill the view components.
         */
        fun bind(transmission: LiveTransmissionUI) {
            binding.titleText.text = transmission.title
            binding.descriptionText.text = transmission.subtitle
            binding.dateText.text = transmission.day
            binding.timeText.text = transmission.month
            bindSmallGroups(transmission)
            binding.executePendingBindings()
        }

        private fun bindSmallGroups(ui: LiveTransmissionUI) {
            val container = binding.liveHomeTransmissionItemSmallGroupsComponent
            // The component is hidden for null or empty topics. show is needed in the other branch
            // because a recycled row may have been hidden for an earlier item.
            if (ui.topics.isNullOrEmpty()) {
                container.hide()
            } else {
                container.show()
                container.setup(ui.topics, 0, 0, true)
            }
        }

        /**
         * Factory of [TransmissionViewHolder].
         */
        companion object {
            /**
             * Inflates a new [TransmissionViewHolder].
             */
            fun create(parent: ViewGroup): TransmissionViewHolder {
                val binding = LiveHomeTransmissionItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                return TransmissionViewHolder(binding)
            }
        }
    }
}
