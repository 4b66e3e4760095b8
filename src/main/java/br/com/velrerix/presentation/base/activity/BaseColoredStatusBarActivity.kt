/*
 * Extends toolbar setup so the status bar is painted a darker shade of the primary color, found by
 * scaling its HSV brightness.
 */
package br.com.velrerix.presentation.base.activity

import android.graphics.Color
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar
import br.com.velrerix.vndvivendonovodeus.R

abstract class BaseColoredStatusBarActivity : BaseActivity() {
    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)

        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Both flags are set so that the statusBarColor below is drawn.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            statusBarColor = darkenColor(resources.getColor(R.color.primary))
        }
    }

    fun darkenColor(@ColorInt color: Int): Int {
        val hsvColor = FloatArray(3)
        Color.colorToHSV(color, hsvColor)
        // Brightness drops to 65 percent, so a value of 1.0 becomes 0.65, while hue and saturation
        // are kept.
        hsvColor[2] *= 0.65f
        return Color.HSVToColor(hsvColor)
    }
}
