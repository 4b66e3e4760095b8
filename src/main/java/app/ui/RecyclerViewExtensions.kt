/*
 * Calls the callback whenever vertical scrolling settles to idle while the list cannot scroll
 * further down. It can therefore fire again on every later idle at the bottom.
 */
package app.ui

import androidx.recyclerview.widget.RecyclerView
import functions.NoArgCallback

fun RecyclerView.addBottomReachedListener(onBottomReached: NoArgCallback) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (!recyclerView.canScrollVertically(1) &&
                newState == RecyclerView.SCROLL_STATE_IDLE
            ) {
                onBottomReached.invoke()
            }
        }
    })
}
