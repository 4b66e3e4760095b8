package br.com.velrerix.presentation.tertiarygroup

import androidx.recyclerview.widget.DiffUtil

class TertiaryGroupDiffCallback : DiffUtil.ItemCallback<TertiaryGroupSearchUI>() {

    override fun areItemsTheSame(oldItem: TertiaryGroupSearchUI, newItem: TertiaryGroupSearchUI) = itemsMatch(oldItem, newItem)

    override fun areContentsTheSame(oldItem: TertiaryGroupSearchUI, newItem: TertiaryGroupSearchUI) = contentsMatch(oldItem, newItem)

    /**
     * Rows with the same id count as the same item, so a changed name or description keeps its
     * position.
     */
    private fun itemsMatch(oldItem: TertiaryGroupSearchUI, newItem: TertiaryGroupSearchUI) = oldItem.id == newItem.id

    /**
     * Contents are compared as whole values, so an update to any field redraws the row.
     */
    private fun contentsMatch(oldItem: TertiaryGroupSearchUI, newItem: TertiaryGroupSearchUI) = oldItem == newItem
}
