package br.com.velrerix.presentation.base.components

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.google.android.material.button.MaterialButton

/**
 * A category filter: a row of buttons, one a [CategoryButtonItem], that scrolls sideways. The
 * first button starts selected; tapping one selects it and tells the click listener which
 * category was picked.
 */
class CategoryButtonGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    private val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    private var items: List<CategoryButtonItem> = emptyList()
    private var onCategoryClick: ((CategoryButtonItem) -> Unit)? = null

    init {
        // The scroll bar is hidden, but the row still scrolls sideways.
        isHorizontalScrollBarEnabled = false
        addView(row)
    }

    /**
     * This takes a category lambda and is separate from View.setOnClickListener, which it does not
     * replace.
     */
    fun setOnClickListener(listener: (CategoryButtonItem) -> Unit) {
        onCategoryClick = listener
    }

    /**
     * Replaces the shown buttons with these items.
     */
    fun setItems(items: List<CategoryButtonItem>) {
        // The list is kept so a tap maps its button index back to the item.
        this.items = items
        row.removeAllViews()
        items.forEachIndexed { index, item ->
            val button = MaterialButton(context).apply {
                text = item.label(context)
                isAllCaps = false
                // The first button is shown as selected without calling the listener; only taps
                // report a category.
                isSelected = index == 0
                setOnClickListener { select(index) }
            }
            row.addView(button)
        }
    }

    private fun select(index: Int) {
        // Exactly one button stays selected; tapping the selected one reports its category again.
        for (i in 0 until row.childCount) row.getChildAt(i).isSelected = i == index
        onCategoryClick?.invoke(items[index])
    }
}
