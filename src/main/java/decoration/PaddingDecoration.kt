package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Pads every item by spacing on its top, right and bottom, and on its left too unless includeLeft
 * is false.
 */
class PaddingDecoration @JvmOverloads constructor(
    private val spacing: Int,
    private val includeLeft: Boolean = true
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Without the left side, row neighbours are spacing apart instead of twice it, and the
        // first column touches the edge.
        outRect.left = if (includeLeft) spacing else 0
        outRect.top = spacing
        outRect.right = spacing
        outRect.bottom = spacing
    }
}
