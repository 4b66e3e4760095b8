package br.com.velrerix.presentation.profile.flow.custom_views

/**
 * A view that shows one profile step; its view model validates and submits the answer.
 */
interface ProfileStepView {
    /**
     * Each view supplies the view model that checks and sends its answer.
     */
    val viewModel: BaseStepViewModel
}
