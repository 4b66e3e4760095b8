/*
 * Shows the chosen feeling with a word of encouragement and a single close button. newInstance
 * stores the feeling type in the arguments, so it survives recreation. onViewCreated reads it back
 * through feelingTypeArgument, which falls back to HAPPY, and draws the icon and title with
 * showFeeling. onResume sizes the window each time the dialog comes back. The dialog has no
 * callback, so a copy restored by the system behaves the same as the first one.
 */
package br.com.velrerix.presentation.feeling.pages.good

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.databinding.FeelingGoodDialogBinding
import br.com.velrerix.presentation.feeling.entities.FeelingTypePresentation
import br.com.velrerix.presentation.feeling.pages.ARG_FEELING_TYPE
import br.com.velrerix.presentation.feeling.pages.feelingTypeArgument
import br.com.velrerix.presentation.feeling.pages.fitFeelingDialogWidth
import br.com.velrerix.presentation.feeling.pages.showFeeling

/**
 * The second step for a feeling whose action is "excellent" (and for unknown actions): the feeling
 * chosen and a word of encouragement.
 */
class FeelingGoodDialogFragment : DialogFragment() {

    /**
     * Set in onCreateView; any use before the view exists throws.
     */
    private lateinit var binding: FeelingGoodDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FeelingGoodDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showFeeling(feelingTypeArgument(), binding.feelingGoodImage, binding.feelingGoodTitle)
        binding.feelingGoodClose.setOnClickListener { dismiss() }
    }

    /**
     * Width is set to 90% of the display before super.onResume, on every resume, so the size holds
     * after the dialog returns to the screen.
     */
    override fun onResume() {
        fitFeelingDialogWidth()
        super.onResume()
    }

    companion object {
        /**
         * The type goes into the arguments rather than a field, so the system can restore it.
         */
        fun newInstance(feelingType: FeelingTypePresentation) = FeelingGoodDialogFragment().apply {
            arguments = bundleOf(ARG_FEELING_TYPE to feelingType)
        }
    }
}
