package br.com.velrerix.presentation.download.fragments.download_list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DownloadListItemBinding
import br.com.velrerix.domain.model.download.Download

/**
 * The downloads of a list, each with its title and description; a tap hands the download to the
 * click listener.
 */
class DownloadListAdapter(
    private val onDownloadClick: (Download) -> Unit
) : RecyclerView.Adapter<DownloadListAdapter.ViewHolder>() {

    private val items = mutableListOf<Download>()

    class ViewHolder(val binding: DownloadListItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * A first page (offset 0) replaces the shown downloads; a later page is appended to them.
     */
    fun submit(downloads: List<Download>, firstPage: Boolean) {
        if (firstPage) items.clear()
        // Appending assumes each page arrives once and in order. A repeated page is shown twice.
        items.addAll(downloads)
        @Suppress("NotifyDataSetChanged")
        notifyDataSetChanged()
    }

    fun clear() {
        items.clear()
        @Suppress("NotifyDataSetChanged")
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(DownloadListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val download = items[position]
        // A null title or description shows as empty text.
        holder.binding.downloadItemTitle.text = download.title.orEmpty()
        holder.binding.downloadItemDescription.text = download.description.orEmpty()
        // A null or empty description hides its line, so no blank gap is left.
        holder.binding.downloadItemDescription.visibility =
            if (download.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Rebound on every bind, because holders are reused for other downloads.
        holder.binding.root.setOnClickListener { onDownloadClick(download) }
    }

    override fun getItemCount(): Int = items.size
}
