package br.com.velrerix.presentation.smallgroup.widgets.tag_component

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import br.com.velrerix.domain.model.smallgroup.SmallGroup

/**
 * Row of tags, one per small group, showing the group's name (news cards, transmissions, preach
 * series headers).
 */
class SmallGroupTagComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Replaces the tags with one per group. A null or 0 colour keeps the default text colour or
     * background; [horizontal] lays the tags in a row, else in a column.
     */
    fun setup(
        smallGroups: List<SmallGroup>,
        textColor: Int?,
        backgroundColor: Int?,
        horizontal: Boolean,
        allCaps: Boolean = false
    ) {
        // Cleared first, so calling setup again replaces the tags instead of adding to them.
        removeAllViews()
        orientation = if (horizontal) HORIZONTAL else VERTICAL
        // 4dp in pixels, truncated; e.g. at density 2.0 it is 8px, giving 16px side and 8px top
        // and bottom padding, and at 1.5 it is 6px.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics).toInt()
        smallGroups.forEach { group ->
            val tag = TextView(context).apply {
                text = group.name
                isAllCaps = allCaps
                setPadding(padding * 2, padding, padding * 2, padding)
                // 0 counts as unset, so fully transparent (0x00000000) cannot be chosen as a
                // colour.
                if (textColor != null && textColor != 0) setTextColor(textColor)
                if (backgroundColor != null && backgroundColor != 0) setBackgroundColor(backgroundColor)
            }
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            // Right and bottom margins only, so tags are spaced the same in a row and in a column.
            params.setMargins(0, 0, padding, padding)
            addView(tag, params)
        }
    }
}
