/*
 * Shows a dialog fragment with a transparent window background, inflated through a data binding
 * class that has this fragment as lifecycle owner. On every resume its window is resized to 90% of
 * the display width with content height and centered.
 */
package br.com.velrerix.presentation.profile.home.page

import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.databinding.ProfileHomeSendingDialogBinding as ProfileHomeBinding

class ProfileHomeDialogFragment : DialogFragment() {

    lateinit var binding: ProfileHomeBinding

    companion object {
        fun newInstance() = ProfileHomeDialogFragment()

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The transparent background means only the inflated layout's own drawing shows around the
        // content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        binding = ProfileHomeBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onResume() {
        // Width is recomputed on every resume, before the superclass call.
        setDialogWidth()
        super.onResume()
    }

    private fun setDialogWidth() {
        val window = dialog?.window
        val size = Point()
        val display = window?.windowManager?.defaultDisplay
        // If the display can't be reached, size stays at 0,0 and the computed width is 0.
        display?.getSize(size)
        // Example: a display 1080 pixels wide gives (1080 * 0.9) = 972 pixels.
        val width = (size.x * 0.9f).toInt()
        window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
    }

}
