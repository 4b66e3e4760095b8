/*
 * Shows a title and a message taken from a FeelingSuccessPresentation kept in the arguments, and
 * closes on its button. newInstance writes the presentation under a private key. onViewCreated
 * reads it back as a Serializable. When it is missing or of another type, the texts stay as the
 * layout sets them. onResume sizes the window on each return, like the other feeling dialogs.
 */
package br.com.velrerix.presentation.feeling.pages.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.databinding.FeelingSuccessDialogBinding
import br.com.velrerix.presentation.feeling.pages.fitFeelingDialogWidth

/**
 * The third step of the feeling flow: tells the member that the prayer request or testimony was
 * sent.
 */
class FeelingSuccessDialogFragment : DialogFragment() {

    private lateinit var binding: FeelingSuccessDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FeelingSuccessDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presentation is stored and read as a Serializable; the safe cast turns a missing
        // value or one of another type into null.
        @Suppress("DEPRECATION")
        val presentation = arguments?.getSerializable(ARG_PRESENTATION) as? FeelingSuccessPresentation
        if (presentation != null) {
            // title and message are string resource ids, so the Int overload of setText resolves
            // them.
            binding.feelingSuccessTitle.setText(presentation.title)
            binding.feelingSuccessMessage.setText(presentation.message)
        }
        binding.feelingSuccessClose.setOnClickListener { dismiss() }
    }

    override fun onResume() {
        fitFeelingDialogWidth()
        super.onResume()
    }

    companion object {
        /**
         * Only newInstance writes this key, so onViewCreated finds the presentation only in
         * dialogs built through it.
         */
        private const val ARG_PRESENTATION = "feeling_success_presentation"

        fun newInstance(presentation: FeelingSuccessPresentation) = FeelingSuccessDialogFragment().apply {
            arguments = bundleOf(ARG_PRESENTATION to presentation)
        }
    }
}
