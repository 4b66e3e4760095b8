package utils

import android.content.Context
import kotlin.math.roundToInt

/** Sizes for views. */
object ViewUtils {
    /** [dp] density-independent pixels in the screen's pixels. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()
}
