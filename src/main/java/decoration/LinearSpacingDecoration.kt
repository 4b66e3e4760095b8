package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts spacing between consecutive items of a linear list, along its direction (above each item
 * but the first, or to its left when the list is horizontal).
 */
class LinearSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // The first item gets nothing, so spacing falls only between items.
        if (position == RecyclerView.NO_POSITION || position == 0) return
        // Any layout manager other than a horizontal LinearLayoutManager gets top spacing.
        if ((parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL) {
            outRect.left = spacing
        } else {
            outRect.top = spacing
        }
    }
}
