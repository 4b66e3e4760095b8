package br.com.velrerix.presentation.feeling.pages.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.databinding.FeelingContentDialogBinding
import br.com.velrerix.presentation.feeling.entities.FeelingTypePresentation
import br.com.velrerix.presentation.feeling.pages.ARG_FEELING_TYPE
import br.com.velrerix.presentation.feeling.pages.feelingTypeArgument
import br.com.velrerix.presentation.feeling.pages.fitFeelingDialogWidth
import br.com.velrerix.presentation.feeling.pages.showFeeling

/**
 * The second step for a feeling whose action is "show_content": offers the preachings; the open
 * button runs the goToContent callback the manager was given and closes the dialog.
 */
class FeelingContentDialogFragment : DialogFragment() {

    private lateinit var binding: FeelingContentDialogBinding

    /** Not kept across recreation: a dialog restored by the system only closes. */
    private var goToContent: () -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FeelingContentDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showFeeling(feelingTypeArgument(), binding.feelingContentImage, binding.feelingContentTitle)
        binding.feelingContentOpen.setOnClickListener {
            // Open always closes the dialog. After recreation goToContent is the empty default.
            goToContent()
            dismiss()
        }
        binding.feelingContentClose.setOnClickListener { dismiss() }
    }

    override fun onResume() {
        // Sized on every resume, once the dialog has its window. Without one fitFeelingDialogWidth
        // does nothing.
        fitFeelingDialogWidth()
        super.onResume()
    }

    companion object {
        fun newInstance(feelingType: FeelingTypePresentation, goToContent: () -> Unit) =
            FeelingContentDialogFragment().apply {
                // Only the feeling type is in the arguments and survives recreation; the callback
                // is lost.
                arguments = bundleOf(ARG_FEELING_TYPE to feelingType)
                this.goToContent = goToContent
            }
    }
}
