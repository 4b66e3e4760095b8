package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Pads every item of a grid: horizontalPadding on its left and right, topPadding above and
 * bottomPadding below, so neighbouring cells are twice the padding apart.
 */
class GridPaddingDecoration(
    private val horizontalPadding: Int,
    private val topPadding: Int,
    private val bottomPadding: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // No position check: outer cells get one padding at the grid's border and inner neighbours
        // two (8 gives 16 between cells).
        outRect.left = horizontalPadding
        outRect.right = horizontalPadding
        outRect.top = topPadding
        outRect.bottom = bottomPadding
    }
}
