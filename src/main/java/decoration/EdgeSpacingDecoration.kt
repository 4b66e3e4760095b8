package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Puts spacing before the first item and after the last one, along the list's direction (the
 * ends swap when reverseLayout is true). With includeEdge, every item also gets the spacing on
 * both sides across the list's direction.
 */
class EdgeSpacingDecoration @JvmOverloads constructor(
    private val spacing: Int,
    private val includeEdge: Boolean = true,
    private val reverseLayout: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views being removed have no adapter position; they keep the zero offsets RecyclerView
        // starts from.
        if (position == RecyclerView.NO_POSITION) return

        val lastPosition = state.itemCount - 1
        // reverseLayout is this decoration's own flag and must match the layout manager's. With
        // one item, both ends get spacing.
        val atStart = if (reverseLayout) position == lastPosition else position == 0
        val atEnd = if (reverseLayout) position == 0 else position == lastPosition

        val layoutManager = parent.layoutManager
        // GridLayoutManager is a LinearLayoutManager, so its orientation counts; any other layout
        // manager is taken as vertical.
        val horizontal = (layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL ||
            (layoutManager as? StaggeredGridLayoutManager)?.orientation == RecyclerView.HORIZONTAL

        if (horizontal) {
            if (atStart) outRect.left = spacing
            if (atEnd) outRect.right = spacing
            if (includeEdge) {
                outRect.top = spacing
                outRect.bottom = spacing
            }
        } else {
            if (atStart) outRect.top = spacing
            if (atEnd) outRect.bottom = spacing
            if (includeEdge) {
                outRect.left = spacing
                outRect.right = spacing
            }
        }
    }
}
