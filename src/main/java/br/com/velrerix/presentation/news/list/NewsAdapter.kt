/*
 * Keeps its own list of NewsItem and reports its size as the content count; ProgressFooterAdapter
 * supplies the rows around it. Pages from the view model go through submitItems and a filter
 * change goes through clearItems. Binding the final content row calls onLoadItemCallback, so the
 * caller can fetch the next page.
 */
package br.com.velrerix.presentation.news.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ProgressFooterAdapter
import app.databinding.NewsItemBinding
import br.com.velrerix.presentation.base.extensions.hide
import br.com.velrerix.presentation.base.extensions.loadImage
import br.com.velrerix.presentation.base.extensions.show
import br.com.velrerix.vndvivendonovodeus.R
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * The news list's cards. Pages are appended ([submitItems]) and the list is emptied when the
 * filter changes ([clearItems]); binding the last card asks for the next page. A
 * [ProgressFooterAdapter], as the list's endless scroll listener takes it.
 */
class NewsAdapter(
    private val onItemClick: (NewsItem) -> Unit,
    private val onLoadItemCallback: () -> Unit,
) : ProgressFooterAdapter() {

    private val items = mutableListOf<NewsItem>()

    fun submitItems(page: List<NewsItem>) {
        val start = items.size
        items.addAll(page)
        // The first page after a clear redraws everything. Later pages animate in as an inserted
        // range: with 10 rows held, a page of 10 inserts positions 10 to 19.
        if (start == 0) notifyDataSetChanged() else notifyItemRangeInserted(start, page.size)
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getContentCount() = items.size

    override fun createContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        NewsViewHolder(NewsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun bindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as NewsViewHolder).bind(items[position], onItemClick)
        // Fires on every bind of the last row, rebinds included; NewsViewModel.loadNextPage
        // ignores calls while a page loads or after the last page.
        if (position == items.size - 1) onLoadItemCallback()
    }

    class NewsViewHolder(private val binding: NewsItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: NewsItem, onItemClick: (NewsItem) -> Unit) {
            binding.newsTitle.text = item.page.title
            binding.newsContent.text = item.summary.orEmpty()
            // A null cover URL hides the image view. Holders are recycled, so the show() in this
            // branch is needed to undo a hide left by an earlier item.
            if (item.page.image != null) {
                binding.newsImgCover.show()
                binding.newsImgCover.loadImage(url = item.page.image, placeHolder = R.drawable.ic_placeholder_news, cacheStrategy = DiskCacheStrategy.DATA)
            } else {
                binding.newsImgCover.hide()
            }
            binding.newsItemSmallGroupsComponent.hide()
            // The listener is set again on each bind, so a recycled card always reports its
            // current item.
            binding.newsContainer.setOnClickListener { onItemClick(item) }
        }
    }
}
