/*
 * Runs a dialog flow on the given FragmentManager. A main picker comes first, then a result dialog
 * chosen by the returned Feeling's group. The prayer and testimony dialogs can then lead to a
 * success dialog. The manager registers itself as the picker's callback, and the constructor
 * lambdas let the host refresh its feeling state and navigate to content.
 */
package br.com.velrerix.presentation.feeling.pages

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import br.com.velrerix.presentation.feeling.entities.FeelingTypePresentation
import br.com.velrerix.presentation.feeling.pages.content.FeelingContentDialogFragment
import br.com.velrerix.presentation.feeling.pages.good.FeelingGoodDialogFragment
import br.com.velrerix.presentation.feeling.pages.main.FeelingDialogFragment
import br.com.velrerix.presentation.feeling.pages.pray.FeelingPrayDialogFragment
import br.com.velrerix.presentation.feeling.pages.success.FeelingSuccessDialogFragment
import br.com.velrerix.presentation.feeling.pages.success.FeelingSuccessPresentation
import br.com.velrerix.presentation.feeling.pages.testimony.FeelingTestimonyDialogFragment
import feeling.entity.Feeling
import kotlin.Pair

class FeelingDialogManager(
    private val fragmentManager: FragmentManager,
    private val updateFeeling: () -> Unit,
    private val goToContent: () -> Unit
) : ErrorView<Pair<FeelingTypePresentation, Feeling>> {
    /**
     * Entry point for the callback registered in showMainDialog. It moves straight on to the
     * second step with the selected pair.
     */
    override fun onResult(data: Pair<FeelingTypePresentation, Feeling>) {
        showSecondStep(data)
    }

    fun showMainDialog() {
        val feelingDialogFragment = FeelingDialogFragment()
        feelingDialogFragment.setCallback(this)
        feelingDialogFragment.show(fragmentManager, "main_dialog_tag")
    }

    private fun showSecondStep(data: Pair<FeelingTypePresentation, Feeling>) {
        // A group that matches no branch falls back to the same good dialog as "excellent". A null
        // feeling id is passed on as 0.
        val dialogFragment: DialogFragment = when (data.second.feelingGroup) {
            "prayer_request" -> FeelingPrayDialogFragment.newInstance(
                data.second.id ?: 0,
                data.first
            ) { showThirdStep(it) }
            "excellent" -> FeelingGoodDialogFragment.newInstance(data.first)
            "show_content" -> FeelingContentDialogFragment.newInstance(data.first, goToContent)
            "testimony" -> FeelingTestimonyDialogFragment.newInstance(
                data.second.id ?: 0,
                data.first
            ) { showThirdStep(it) }
            else -> FeelingGoodDialogFragment.newInstance(data.first)
        }
        dialogFragment.show(fragmentManager, "result_dialog_tag")
        // Runs right after show is requested, in every branch, not when the dialog is dismissed.
        updateFeeling()
    }

    private fun showThirdStep(feelingSuccessPresentation: FeelingSuccessPresentation) {
        // Reached only through the completion lambdas given to the prayer and testimony dialogs.
        FeelingSuccessDialogFragment.newInstance(feelingSuccessPresentation)
            .show(fragmentManager, "d")
    }
}
