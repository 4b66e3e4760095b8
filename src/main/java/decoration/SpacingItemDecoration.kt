package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts horizontalSpacing to the left and verticalSpacing above every item but the first.
 */
class SpacingItemDecoration(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Orientation isn't read: every item after the first gets both a left and a top offset,
        // and the first gets none.
        if (position == RecyclerView.NO_POSITION || position == 0) return
        outRect.left = horizontalSpacing
        outRect.top = verticalSpacing
    }
}
