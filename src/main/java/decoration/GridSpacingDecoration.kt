package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Puts spacing between items, never before the first row or column. The span count comes from
 * the layout manager (grid or staggered grid); a spanCount above 0 is used when the layout manager
 * has none (a linear list), and 0 or below means one item a row (or column, when horizontal).
 */
class GridSpacingDecoration @JvmOverloads constructor(
    private val spacing: Int,
    private val spanCount: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return

        val layoutManager = parent.layoutManager
        // The grid types are checked before the linear fallback; a spanCount of 0 or below becomes
        // 1.
        val spans = when (layoutManager) {
            is GridLayoutManager -> layoutManager.spanCount
            is StaggeredGridLayoutManager -> layoutManager.spanCount
            else -> spanCount.coerceAtLeast(1)
        }
        // spanIndex is the column the layout manager placed the item in; position % spans serves
        // linear lists.
        val column = when (val params = view.layoutParams) {
            is GridLayoutManager.LayoutParams -> params.spanIndex
            is StaggeredGridLayoutManager.LayoutParams -> params.spanIndex
            else -> position % spans
        }
        val horizontal = (layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL ||
            (layoutManager as? StaggeredGridLayoutManager)?.orientation == RecyclerView.HORIZONTAL

        // Each item of a row takes an equal share of the gaps between columns.
        val before = column * spacing / spans
        // With spacing 12 and 3 spans, before/after is 0/8, 4/4 and 8/0, so neighbours always sum
        // to 12.
        val after = spacing - (column + 1) * spacing / spans
        // The first spans positions count as the first row and get no leading spacing.
        val firstRow = position < spans

        if (horizontal) {
            outRect.top = before
            outRect.bottom = after
            if (!firstRow) outRect.left = spacing
        } else {
            outRect.left = before
            outRect.right = after
            if (!firstRow) outRect.top = spacing
        }
    }
}
