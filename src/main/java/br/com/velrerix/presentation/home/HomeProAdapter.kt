package br.com.velrerix.presentation.home

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import homeitem.HomeProItem

/**
 * Base of the adapters that list the home's news items ([HomeProItem]); the home hands them each
 * new list with submitList. Items are the same when their ids match.
 */
abstract class HomeProAdapter<VH : RecyclerView.ViewHolder> : ListAdapter<HomeProItem, VH>(DIFF) {

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<HomeProItem>() {
            // Matching ids mark the same item, so an edited item is updated in place rather than
            // removed and inserted.
            override fun areItemsTheSame(oldItem: HomeProItem, newItem: HomeProItem) = oldItem.id == newItem.id

            // Items are compared with equals; when they differ, the row is bound again.
            override fun areContentsTheSame(oldItem: HomeProItem, newItem: HomeProItem) = oldItem == newItem
        }
    }
}
