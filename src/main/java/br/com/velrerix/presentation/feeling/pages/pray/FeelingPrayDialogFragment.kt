/*
 * Collects the member's prayer request for an already saved feeling. The feeling id and type come
 * from the arguments; onSent is held in a field. send checks the text, then disables the send
 * button. It builds a Feeling with the id and the request and saves it through saveFeeling. On
 * failure the button is enabled again and a message appears. On success onSent receives the pray
 * title and message for the success dialog, then this dialog closes.
 */
package br.com.velrerix.presentation.feeling.pages.pray

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.databinding.FeelingPrayDialogBinding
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
import org.koin.android.ext.android.inject
import prayer.entity.PrayerRequest
import usecase.SaveFeelingUseCase

/**
 * The second step for a feeling whose action is "prayer_request": the member writes a prayer
 * request, which is saved with the feeling; then the callback receives what the success dialog
 * shows.
 */
class FeelingPrayDialogFragment : DialogFragment() {

    private lateinit var binding: FeelingPrayDialogBinding
    /**
     * inject is lazy; the use case is resolved only when saveFeeling reads it on send, so a
     * missing binding shows up as a failed save.
     */
    private val saveFeelingUseCase = inject<SaveFeelingUseCase>()

    /** Not kept across recreation: a dialog restored by the system saves without a third step. */
    private var onSent: (FeelingSuccessPresentation) -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FeelingPrayDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val feelingType = feelingTypeArgument()
        showFeeling(feelingType, binding.feelingPrayImage, binding.feelingPrayTitle)
        binding.feelingPraySend.setOnClickListener { send(feelingType) }
        binding.feelingPrayClose.setOnClickListener { dismiss() }
    }

    private fun send(feelingType: FeelingTypePresentation) {
        // Surrounding spaces are dropped, so text of only spaces, e.g. "   ", becomes "" and is
        // refused.
        val text = binding.feelingPrayText.text?.toString()?.trim().orEmpty()
        if (text.isEmpty()) {
            binding.feelingPrayText.error = getString(R.string.feeling_text_required)
            return
        }
        // Disabled while the save runs, so further taps start no second save; it is enabled again
        // only on failure, since success closes the dialog.
        binding.feelingPraySend.isEnabled = false
        // getInt returns 0 for a missing key; the id is null only when there are no arguments, and
        // a null id makes saveFeeling create a new feeling instead of updating one.
        val feeling = Feeling(
            id = arguments?.getInt(ARG_FEELING_ID),
            feelingType = FeelingTypeLabelMapper().map(feelingType),
            feelingGroup = null,
            description = null,
            testimony = null,
            prayerRequest = PrayerRequest(id = null, description = text)
        )
        // saveFeeling also shows the error message; this lambda only restores the button.
        saveFeeling(saveFeelingUseCase, feeling, onFailed = { binding.feelingPraySend.isEnabled = true }) {
            // The callback runs before dismiss, with the type shown here and the resource ids of
            // the pray title and message.
            onSent(
                FeelingSuccessPresentation(
                    feelingType,
                    R.string.feeling_success_pray_title,
                    R.string.feeling_success_pray_message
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
        ) = FeelingPrayDialogFragment().apply {
            // The id and type survive recreation in the arguments; onSent does not.
            arguments = bundleOf(ARG_FEELING_ID to feelingId, ARG_FEELING_TYPE to feelingType)
            this.onSent = onSent
        }
    }
}
