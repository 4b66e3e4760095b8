package br.com.velrerix.presentation.base.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import br.com.velrerix.vndvivendonovodeus.R

/**
 * A horizontal bar showing a completion between 0 and 1 (the profile's progress): a track with a
 * rounded fill drawn in the success colour, or in the error colour after setStatus(false).
 */
class CustomProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * The track is the on-surface-variant colour at alpha 60 of 255, so it shows faintly under the
     * fill.
     */
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.on_surface_variant)
        alpha = 60
    }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.success)
    }
    private val rect = RectF()

    private var fraction = 0f

    /** Sets the completion, a fraction kept between 0 and 1. */
    fun setProgress(value: Float) {
        // Out-of-range input is clamped, so 1.5 draws a full bar and -0.2 draws only the track.
        fraction = value.coerceIn(0f, 1f)
        invalidate()
    }

    /** true draws the fill in the success colour, false in the error colour. */
    fun setStatus(success: Boolean) {
        fillPaint.color = ContextCompat.getColor(context, if (success) R.color.success else R.color.error)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A radius of half the height makes both ends of the track and the fill fully round.
        val radius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, trackPaint)
        // At zero no fill is drawn at all; rect is reused for the fill, so the track has to be
        // drawn before it.
        if (fraction > 0f) {
            // The fill width scales with the view: 0.25 of a 400 px bar is 100 px wide.
            rect.set(0f, 0f, width * fraction, height.toFloat())
            canvas.drawRoundRect(rect, radius, radius, fillPaint)
        }
    }
}
