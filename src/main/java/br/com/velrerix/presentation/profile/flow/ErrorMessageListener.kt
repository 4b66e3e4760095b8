package br.com.velrerix.presentation.profile.flow

import androidx.annotation.StringRes

/**
 * The step screen that shows the flow's messages: ProfileFlowViewModel keeps the one selected last
 * (stepSelection), which then shows the end-of-flow dialog and the errors.
 */
interface ErrorMessageListener {
    /**
     * Takes a string resource id, not text; the screen resolves it.
     */
    fun showError(@StringRes error: Int)
}
