/*
 * Shows tertiary groups in a RecyclerView list. ListAdapter diffs each submitted list with
 * TertiaryGroupDiffCallback. Each row holder is inflated through view binding, filled with the
 * item's name and description, and forwards row clicks to the callback passed to the constructor.
 */
package br.com.velrerix.presentation.tertiarygroup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ChooseTertiaryGroupItemBinding as TertiaryGroupItemBinding

class TertiaryGroupAdapter(
    private val onItemClick: (TertiaryGroupSearchUI) -> Unit
) : ListAdapter<TertiaryGroupSearchUI, TertiaryGroupAdapter.TertiaryGroupViewHolder>(TertiaryGroupDiffCallback()) {

    override fun onBindViewHolder(holder: TertiaryGroupViewHolder, position: Int) = bindItem(holder, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TertiaryGroupViewHolder.create(parent)

    private fun bindItem(
        holder: TertiaryGroupViewHolder,
        position: Int
    ) {
        // Reads from the list most recently submitted to the ListAdapter.
        val item = getItem(position)
        holder.bind(item = item, onItemClick = onItemClick)
    }

    class TertiaryGroupViewHolder(private val binding: TertiaryGroupItemBinding) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun create(parent: ViewGroup): TertiaryGroupViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // attachToRoot is false because RecyclerView adds the row view to the parent
                // itself.
                val binding = TertiaryGroupItemBinding.inflate(layoutInflater, parent, false)
                return TertiaryGroupViewHolder(binding)
            }
        }

        fun bind(
            item: TertiaryGroupSearchUI,
            onItemClick: (TertiaryGroupSearchUI) -> Unit
        ) {
            binding.txtName.text = item.name
            binding.txtDescription.text = item.description

            // The listener is set again on every bind, so a recycled holder reports the item it
            // now shows.
            binding.root.setOnClickListener { v ->
                bindClickListener(onItemClick, item, v)
            }

            // Applies pending binding changes at once, so the row shows the new values before it
            // is drawn.
            binding.executePendingBindings()
        }

        private fun bindClickListener(
            onItemClick: (TertiaryGroupSearchUI) -> Unit,
            item: TertiaryGroupSearchUI,
            v: View
        ) {
            onItemClick(item)
        }
    }
}
