/*
 * Extension functions on the live home fragment binding that set up its widgets. The channels list
 * scrolls horizontally, has spacing decorations and snaps to items. The top channel card is bound
 * to a single channel and drawn flat. The transmissions list does not scroll by itself: paging is
 * driven by the enclosing scroll view, which calls back into the caller's isLoading and onLoadMore
 * lambdas.
 */
package br.com.velrerix.presentation.live.home

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import br.com.velrerix.presentation.base.extensions.show
import br.com.velrerix.presentation.live.LiveChannelUI
import br.com.velrerix.vndvivendonovodeus.R
import decoration.EdgeSpacingDecoration
import decoration.SpacingItemDecoration
import app.databinding.LiveHomeFragmentBinding as LiveHomeBinding

/**
 * Configures the horizontal channels list.
 */
fun LiveHomeBinding.setupChannelsList(channelsAdapter: ChannelsAdapter) {
    channelsList.apply {
        // The list runs horizontally and is not reversed, so the first channel sits at the start
        // edge.
        layoutManager = LinearLayoutManager(root.context, RecyclerView.HORIZONTAL, false)
        adapter = channelsAdapter
        addItemDecoration(
            EdgeSpacingDecoration(resources.getDimensionPixelOffset(R.dimen.space_4x), false)
        )
        addItemDecoration(
            SpacingItemDecoration(resources.getDimensionPixelOffset(R.dimen.space_2x), 0)
        )
        // With a snap helper attached, a fling stops with one card centered instead of stopping
        // between cards.
        LinearSnapHelper().attachToRecyclerView(this)
    }
}

/**
 * Binds the channel card shown on top of the live home.
 */
fun LiveHomeBinding.bindChannelCard(
    channelUI: LiveChannelUI,
    onClickListener: (LiveChannelUI) -> Unit
) {
    channelCard.apply {
        // Radius, stroke and elevation are zeroed so this card draws without rounded corners, a
        // border or a shadow.
        viewContainer.radius = 0F
        viewContainer.strokeWidth = 0
        viewContainer.elevation = 0F
        setChannel(channelUI)
        viewContainer.setOnClickListener {
            onClickListener.invoke(channelUI)
        }
        viewContainer.show()
    }
}

/**
 * Adds a list to the transmissions card.
 */
fun LiveHomeBinding.setupTransmissionsList(
    transmissionAdapter: TransmissionsAdapter,
    isLoading: () -> Boolean,
    onLoadMore: () -> Unit
) {
    transmissionsList.apply {
        adapter = transmissionAdapter
        addItemDecoration(
            DividerItemDecoration(root.context, LinearLayoutManager.VERTICAL)
        )
        // Nested scrolling is off, so the list moves with the scroll view. For that reason the
        // end-of-list detection is attached to scrollView rather than to the list.
        setNestedScrollingEnabled(false)
    }

    // The listener receives the list's layout manager but is triggered by the scroll view. It
    // leaves the loading check and the page request to the caller's lambdas.
    scrollView.setOnScrollChangeListener(
        object : EndlessScrollListener(transmissionsList.layoutManager) {
            override fun isLoading(): Boolean {
                return isLoading.invoke()
            }

            // dx and dy are ignored, so every trigger requests exactly one more page.
            override fun loadMore(dx: Int, dy: Int) {
                onLoadMore.invoke()
            }
        }
    )
}
