package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives every item horizontalSpacing on its left and right, topSpacing above and bottomSpacing
 * below.
 */
class SpacingDecoration(
    private val horizontalSpacing: Int,
    private val topSpacing: Int,
    private val bottomSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // No position check: neighbours end up twice horizontalSpacing apart, and rows topSpacing
        // + bottomSpacing apart (4 and 8 give 12).
        outRect.left = horizontalSpacing
        outRect.right = horizontalSpacing
        outRect.top = topSpacing
        outRect.bottom = bottomSpacing
    }
}
