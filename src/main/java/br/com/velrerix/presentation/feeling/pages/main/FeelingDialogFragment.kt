package br.com.velrerix.presentation.feeling.pages.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.FeelingMainDialogBinding
import app.mapper.feeling.FeelingTypeLabelMapper
import br.com.velrerix.presentation.feeling.entities.FeelingTypePresentation
import br.com.velrerix.presentation.feeling.pages.ErrorView
import br.com.velrerix.presentation.feeling.pages.fitFeelingDialogWidth
import br.com.velrerix.presentation.feeling.pages.saveFeeling
import feeling.entity.Feeling
import org.koin.android.ext.android.inject
import usecase.SaveFeelingUseCase

/**
 * The first step of the feeling flow: the member picks how they feel; the feeling is saved as a
 * new one and the callback receives the feeling chosen with the saved feeling, whose action picks
 * the second step.
 */
class FeelingDialogFragment : DialogFragment() {

    private lateinit var binding: FeelingMainDialogBinding
    /**
     * Lazy: Koin resolves the use case only at the first save, where a failed lookup is handled as
     * a failed save.
     */
    private val saveFeelingUseCase = inject<SaveFeelingUseCase>()

    /** Not kept across recreation: a dialog restored by the system saves without a second step. */
    private var callback: ErrorView<Pair<FeelingTypePresentation, Feeling>>? = null

    fun setCallback(callback: ErrorView<Pair<FeelingTypePresentation, Feeling>>) {
        this.callback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FeelingMainDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Three columns; the cells fill row by row.
        binding.feelingMainList.layoutManager = GridLayoutManager(requireContext(), COLUMNS)
        // Every FeelingTypePresentation is offered, in declaration order, so a new value adds a
        // cell.
        binding.feelingMainList.adapter = FeelingAdapter(FeelingTypePresentation.values().toList(), ::onFeelingChosen)
    }

    private fun onFeelingChosen(feelingType: FeelingTypePresentation) {
        val feeling = Feeling(
            id = null,
            feelingType = FeelingTypeLabelMapper().map(feelingType),
            feelingGroup = null,
            description = null,
            testimony = null,
            prayerRequest = null
        )
        // No onFailed: after a failure the dialog stays open and the member can pick again.
        saveFeeling(saveFeelingUseCase, feeling) { saved ->
            dismiss()
            callback?.onResult(Pair(feelingType, saved))
        }
    }

    override fun onResume() {
        fitFeelingDialogWidth()
        super.onResume()
    }

    private companion object {
        const val COLUMNS = 3
    }
}
