/*
 * Shows the feeling type that newInstance put in the arguments, checks the typed text and builds a
 * Feeling in which only the testimony is filled. It saves that Feeling through the shared
 * saveFeeling helper. On success it hands the callback a FeelingSuccessPresentation made from
 * testimony strings, then closes. The send button is off while a save runs, and only the failure
 * path turns it back on.
 */
package br.com.velrerix.presentation.feeling.pages.testimony

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.databinding.FeelingTestimonyDialogBinding
import app.mapper.feeling.FeelingTypeLabelMapper
import br.com.velrerix.presentation.feeling.entities.FeelingTypePresentation
import br.com.velrerix.presentation.feeling.pages.ARG_FEELING_ID
import br.com.velrerix.presentation.feeling.pages.ARG_FEELING_TYPE
import br.com.velrerix.presentation.feeling.pages.feelingTypeArgument
import br.com.velrerix.presentation.feeling.pages.fitFeelingDialogWidth
import br.com.velrerix.presentation.feeling.pages.saveFeeling
import br.com.velrerix.presentation.feeling.pages.showFeeling
import br.com.velrerix.presentation.feeling.pages.success.FeelingSuccessPresentation
import br.com.velrerix.vndvivendonovodeus.R
import feeling.entity.Feeling
import feeling.entity.Testimony
import org.koin.android.ext.android.inject
import usecase.SaveFeelingUseCase

/**
 * The second step for a feeling whose action is "testimony": the member writes a testimony (and
 * says whether WhatsApp contact is welcome), which is saved with the feeling; then the callback
 * receives what the success dialog shows.
 */
class FeelingTestimonyDialogFragment : DialogFragment() {

    /**
     * Set in onCreateView, so any use before that throws because the property is lateinit.
     */
    private lateinit var binding: FeelingTestimonyDialogBinding
    /**
     * Holds Koin's Lazy rather than the use case itself, and send hands it as it is to
     * saveFeeling.
     */
    private val saveFeelingUseCase = inject<SaveFeelingUseCase>()

    /** Not kept across recreation: a dialog restored by the system saves without a third step. */
    private var onSent: (FeelingSuccessPresentation) -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FeelingTestimonyDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once and captured by the send click, so every send uses the type the dialog was
        // opened with.
        val feelingType = feelingTypeArgument()
        showFeeling(feelingType, binding.feelingTestimonyImage, binding.feelingTestimonyTitle)
        binding.feelingTestimonySend.setOnClickListener { send(feelingType) }
        binding.feelingTestimonyClose.setOnClickListener { dismiss() }
    }

    private fun send(feelingType: FeelingTypePresentation) {
        // Null text or text of only spaces becomes empty and is refused; for example "  hi " is
        // saved as "hi".
        val text = binding.feelingTestimonyText.text?.toString()?.trim().orEmpty()
        if (text.isEmpty()) {
            binding.feelingTestimonyText.error = getString(R.string.feeling_text_required)
            return
        }
        // Turned off before saving so a second tap cannot send the same testimony twice; onFailed
        // turns it on again, and success dismisses the dialog.
        binding.feelingTestimonySend.isEnabled = false
        // When there is no arguments bundle the id is null, and a bundle without ARG_FEELING_ID
        // gives 0, which is Bundle.getInt's default; group, description and prayer request are
        // left null.
        val feeling = Feeling(
            id = arguments?.getInt(ARG_FEELING_ID),
            feelingType = FeelingTypeLabelMapper().map(feelingType),
            feelingGroup = null,
            description = null,
            testimony = Testimony(
                id = null,
                description = text,
                hasWhatsapp = binding.feelingTestimonyWhatsapp.isChecked
            ),
            prayerRequest = null
        )
        // The callback gets the success content before dismiss closes this dialog.
        saveFeeling(saveFeelingUseCase, feeling, onFailed = { binding.feelingTestimonySend.isEnabled = true }) {
            onSent(
                FeelingSuccessPresentation(
                    feelingType,
                    R.string.feeling_success_testimony_title,
                    R.string.feeling_success_testimony_message
                )
            )
            dismiss()
        }
    }

    override fun onResume() {
        fitFeelingDialogWidth()
        super.onResume()
    }

    companion object {
        fun newInstance(
            feelingId: Int,
            feelingType: FeelingTypePresentation,
            onSent: (FeelingSuccessPresentation) -> Unit
        ) = FeelingTestimonyDialogFragment().apply {
            // The id and type go in the arguments because onViewCreated and send read them back
            // from there.
            arguments = bundleOf(ARG_FEELING_ID to feelingId, ARG_FEELING_TYPE to feelingType)
            this.onSent = onSent
        }
    }
}
