package br.com.velrerix.presentation.live.home

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for more items when a scroll view holding a non-scrolling list comes within
 * [visibleThreshold] pixels of its end while scrolling down, unless [isLoading] says a page is on
 * its way.
 */
abstract class EndlessScrollListener(
    protected val layoutManager: RecyclerView.LayoutManager?,
    private val visibleThreshold: Int = 0
) : NestedScrollView.OnScrollChangeListener {

    abstract fun isLoading(): Boolean

    abstract fun loadMore(dx: Int, dy: Int)

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Upward scrolls and a view with no child are ignored.
        if (scrollY <= oldScrollY || v.childCount == 0) return
        // This is the distance from the last child's bottom to the visible bottom. With a bottom
        // of 2000, a height of 800 and scrollY 1150, 50 remains, so a threshold of 100 loads.
        val remaining = v.getChildAt(v.childCount - 1).bottom - (v.height + scrollY)
        if (remaining <= visibleThreshold && !isLoading()) {
            // Since only downward scrolls get here, dy is always positive.
            loadMore(scrollX - oldScrollX, scrollY - oldScrollY)
        }
    }
}
