package br.com.velrerix.presentation.profile.flow

import androidx.annotation.StringRes
import profilestep.ProfileStepResult

/**
 * What a profile step reports to the screen that hosts it: the step was answered (go on with its
 * result), or an error message to show.
 */
interface ProfileFlowListener {
    /**
     * The step's answer; the host decides which step comes next.
     */
    fun onNextStep(nextStep: ProfileStepResult)

    fun showError(@StringRes error: Int)
}
