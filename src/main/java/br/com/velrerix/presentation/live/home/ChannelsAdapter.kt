/*
 * Shows live channels as a horizontal list of data-bound cards and reports a tapped channel
 * through the listener passed at construction. addChannels appends to an internal list and redraws
 * every row. onCreateViewHolder inflates a row through ChannelViewHolder.create. onBindViewHolder
 * hands that row its channel and the shared listener.
 */
package br.com.velrerix.presentation.live.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import br.com.velrerix.presentation.live.LiveChannelUI
import app.databinding.LiveHomeChannelItemBinding

/**
 * Channels adapter for the channels list.
 */
class ChannelsAdapter(private val onClickListener: (LiveChannelUI) -> Unit) :
    RecyclerView.Adapter<ChannelsAdapter.ChannelViewHolder>() {

    /**
     * This list only grows, since addChannels appends and nothing here removes entries.
     */
    private val channels = ArrayList<LiveChannelUI>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        return ChannelViewHolder.create(parent)
    }

    override fun getItemCount(): Int {
        return channels.size
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        // The same listener instance is passed to every row, so each click reports the channel
        // bound at that moment.
        holder.bind(channels[position], onClickListener)
    }

    /**
     * Add channels to the adapter.
     */
    fun addChannels(channel: List<LiveChannelUI>) {
        channels.addAll(channel)
        // No changed range is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    /**
     * [ViewHolder] of the adapter.
     */
    class ChannelViewHolder(private val binding: LiveHomeChannelItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Bind the [LiveChannelUI] to the [ViewHolder].
         */
        fun bind(channelUI: LiveChannelUI, onClickListener: (LiveChannelUI) -> Unit) {
            binding.setChannel(channelUI)
            // The listener is replaced on every bind, so a recycled holder never reports the
            // channel it showed before.
            binding.viewContainer.setOnClickListener {
                onClickListener.invoke(channelUI)
            }
            // This applies the new channel to the views right away instead of on the next frame,
            // so a reused row does not briefly show old data.
            binding.executePendingBindings()
        }

        /**
         * Factory of [ChannelViewHolder].
         */
        companion object {
            /**
             * Inflates a new [ChannelViewHolder].
             */
            fun create(parent: ViewGroup): ChannelViewHolder {
                // Inflating against the parent gives the row correct layout params, and false
                // leaves attaching it to the RecyclerView.
                val binding = LiveHomeChannelItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                return ChannelViewHolder(binding)
            }
        }
    }
}
