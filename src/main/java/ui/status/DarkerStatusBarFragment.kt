/*
 * Base fragment that, once its view exists, makes the activity window draw an opaque status bar
 * tinted with a darker shade of the primary color.
 */
package ui.status

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import br.com.velrerix.vndvivendonovodeus.R

abstract class DarkerStatusBarFragment : Fragment() {
  // Lowers the HSV brightness to 65% of the original color
  fun darkenColor(colorInt: Int): Int {
    val hsv = FloatArray(3)
    Color.colorToHSV(colorInt, hsv)
    // Index 2 holds the value component, e.g. 0.8 becomes 0.52, while hue and saturation stay
    // unchanged.
    hsv[2] *= 0.65f
    return Color.HSVToColor(hsv)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // statusBarColor only takes effect when system bar backgrounds are drawn and the translucent
    // status flag is cleared.
    requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    requireActivity().window.statusBarColor =
      darkenColor(requireContext().resources.getColor(R.color.primary))
  }
}
