/*
 * Shows HomeProItem news entries as RecyclerView rows using view binding, taking items through
 * getItem from HomeProAdapter. Each bind sets the title, the description, an optional cover image,
 * the click callback and the small-group component. The horizontal bias of the info container
 * depends on whether the item has small groups.
 */
package br.com.velrerix.presentation.home.starter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import br.com.velrerix.domain.model.smallgroup.SmallGroup
import br.com.velrerix.presentation.base.extensions.hide
import br.com.velrerix.presentation.base.extensions.loadImage
import br.com.velrerix.presentation.base.extensions.show
import br.com.velrerix.presentation.home.HomeProAdapter
import br.com.velrerix.vndvivendonovodeus.R
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.databinding.NewsItemBinding
import homeitem.HomeProItem

class NewsAdapter(
    private val onClickListener: (HomeProItem) -> Unit
) : HomeProAdapter<NewsAdapter.NewsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        return NewsViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        // The listener is passed on every bind, so a recycled holder calls back with the item now
        // at this position.
        holder.bind(getItem(position), onClickListener)
    }

    class NewsViewHolder(
        private val binding: NewsItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            news: HomeProItem,
            onClickListener: (HomeProItem) -> Unit
        ) {
            binding.newsTitle.text = news.title
            binding.newsContent.text = news.description

            // Both branches are needed because holders are recycled, so a row that had an image
            // must hide it again for an item without one.
            if (!news.imageUrl.isNullOrBlank()) {
                binding.newsImgCover.show()
                // The placeholder shows while the image loads, and DiskCacheStrategy.DATA keeps
                // the original downloaded data in Glide's disk cache.
                binding.newsImgCover.loadImage(
                    url = news.imageUrl,
                    placeHolder = R.drawable.ic_placeholder_news,
                    cacheStrategy = DiskCacheStrategy.DATA
                )
            } else {
                binding.newsImgCover.hide()
            }

            binding.newsContainer.setOnClickListener { onClickListener.invoke(news) }

            // Applies pending binding changes right away instead of on the next frame, so the row
            // is complete before it is measured.
            binding.executePendingBindings()

            bindSmallGroups(news)
        }

        fun setBias(bias: Float) {
            // The params are assigned back to the view so that the new bias triggers a layout
            // pass.
            val params = binding.newsInfoContainer.layoutParams as ConstraintLayout.LayoutParams
            params.horizontalBias = bias
            binding.newsInfoContainer.layoutParams = params
        }

        fun bindSmallGroups(news: HomeProItem) {
            // No groups gives bias 0.4 with the component hidden. Otherwise the bias is 0 and each
            // group title becomes a SmallGroup that carries only the title.
            if (news.smallGroups.isNullOrEmpty()) {
                binding.newsItemSmallGroupsComponent.hide()
                setBias(0.4f)
                return
            } else {
                setBias(0f)

                binding.newsItemSmallGroupsComponent.show()
                binding.newsItemSmallGroupsComponent.setup(
                    news.smallGroups.map { smallGroupTitle ->
                        SmallGroup(null, smallGroupTitle, null, null)
                    }, 0, 0, true, true
                )
            }
        }

        companion object {
            fun create(parent: ViewGroup): NewsViewHolder {
                // attachToRoot is false because RecyclerView adds the row view to the parent
                // itself.
                val binding: NewsItemBinding = NewsItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                return NewsViewHolder(binding)
            }
        }
    }
}
