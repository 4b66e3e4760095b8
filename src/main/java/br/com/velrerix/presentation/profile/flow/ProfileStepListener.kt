package br.com.velrerix.presentation.profile.flow

/**
 * The screen hosting the flow's steps, told what the member chose in the end-of-flow dialog:
 * back (leave the flow) or skip (leave the remaining fields unfilled).
 */
interface ProfileStepListener {
    /**
     * Both choices close the flow with the same result.
     */
    fun onBack()

    fun onSkip()
}
