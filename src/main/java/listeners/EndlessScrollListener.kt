package listeners

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page when a scroll view holding a non-scrolling list reaches its end while
 * scrolling down, unless [isLoading] says a page is on its way: [onScrolled] gets the page asked
 * for (the first is 0) and the items the list holds.
 */
abstract class EndlessScrollListener(val layoutManager: RecyclerView.LayoutManager?) : NestedScrollView.OnScrollChangeListener {

    abstract val isLoading: Boolean

    abstract fun onScrolled(page: Int, totalItemsCount: Int)

    /**
     * Incremented before each call, so the first onScrolled receives 1; it never resets.
     */
    private var page = 0

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (scrollY <= oldScrollY || v.childCount == 0) return
        // Fires only at zero or fewer pixels left below the viewport, with no threshold.
        if (v.getChildAt(v.childCount - 1).bottom - (v.height + scrollY) <= 0 && !isLoading) {
            page++
            onScrolled(page, layoutManager?.itemCount ?: 0)
        }
    }
}
