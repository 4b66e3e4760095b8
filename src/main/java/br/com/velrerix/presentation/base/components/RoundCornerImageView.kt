/*
 * Clips the image to a rounded rectangle the size of the view before the image view draws, once a
 * radius above zero has been set. setRoundedCorners converts dp to pixels with the display density
 * and asks for a redraw.
 */
package br.com.velrerix.presentation.base.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image view whose content is clipped to rounded corners; the radius is set in dp with
 * [setRoundedCorners] (0 until then: square corners).
 */
class RoundCornerImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var radiusPx = 0f
    private val clipPath = Path()
    private val bounds = RectF()

    fun setRoundedCorners(radiusDp: Int) {
        radiusPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusDp.toFloat(), resources.displayMetrics)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (radiusPx > 0f) {
            bounds.set(0f, 0f, width.toFloat(), height.toFloat())
            clipPath.reset()
            // The path is rebuilt on every draw from the current width and height, so a resize
            // needs no extra call.
            clipPath.addRoundRect(bounds, radiusPx, radiusPx, Path.Direction.CW)
            canvas.clipPath(clipPath)
        }
        super.onDraw(canvas)
    }
}
