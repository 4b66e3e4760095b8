/*
 * Shows at most one status row in a RecyclerView, with a message, an optional tinted icon and a
 * retry click. show and hide flip a private visible flag that makes the item count 1 or 0. They
 * notify an insert or removal at position 0 only when the flag actually changes. StatusViewHolder
 * builds the row from the parent's context and fills it in bind.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.databinding.StatusItemBinding as StatusBinding
import app.ui.ContextDrawables

import br.com.velrerix.presentation.base.extensions.hide as gone
import br.com.velrerix.presentation.base.extensions.show as visible
import br.com.velrerix.vndvivendonovodeus.R

class StatusAdapter(
    private val icon: Int? = null,
    private val onRetryClick: () -> Unit
) : RecyclerView.Adapter<StatusAdapter.StatusViewHolder>() {

    private var visible = false
    private var message = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatusViewHolder =
        StatusViewHolder.create(parent)

    /**
     * The count is 1 while visible and 0 otherwise, so position 0 is the only position ever bound.
     */
    override fun getItemCount(): Int = if (visible) 1 else 0

    override fun onBindViewHolder(holder: StatusViewHolder, position: Int) {
        holder.bind(icon, message, onRetryClick)
    }

    /**
     * The guard stops a removal being reported for a row that is not there, which would leave
     * RecyclerView's view of the count out of step.
     */
    fun hide() {
        if (visible) {
            visible = false
            notifyItemRemoved(0)
        }
    }

    /**
     * The message is always stored, but a call while the row is already visible sends no change
     * notification, so the new text appears only when the row is next bound.
     */
    fun show(message: String) {
        this.message = message

        if (!visible) {
            visible = true
            notifyItemInserted(0)
        }
    }

    class StatusViewHolder(val binding: StatusBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun create(parent: ViewGroup): StatusViewHolder =
                StatusViewHolder(
                    StatusBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
        }

        /**
         * With a null icon the image is hidden and its drawable cleared, so a reused holder does
         * not keep an earlier icon; otherwise the icon is tinted with the on_background colour.
         */
        fun bind(icon: Int?, text: String, onRetryClick: () -> Unit) = binding.run {
            mainLayout.visible()

            if (icon != null) {
                statusImg.visible()
                statusImg.setImageDrawable(
                    ContextDrawables.getTintedDrawable(
                        binding.root.context,
                        icon,
                        R.color.on_background
                    )
                )
            } else {
                statusImg.gone()
                statusImg.setImageDrawable(null)
            }

            statusText.text = text

            // The whole row is the retry target, not just the icon or text.
            root.setOnClickListener { onRetryClick.invoke() }

            // Applies pending binding changes now rather than on the next frame, so the row is
            // complete when it is laid out.
            binding.executePendingBindings()
        }
    }
}
