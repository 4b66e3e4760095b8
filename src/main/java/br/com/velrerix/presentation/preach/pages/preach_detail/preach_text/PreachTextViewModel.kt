package br.com.velrerix.presentation.preach.pages.preach_detail.preach_text

import androidx.lifecycle.ViewModel
import br.com.velrerix.domain.model.preach.Preach
import usecase.SavePreachProgressUseCase

/**
 * A preach's text, with the use case that stores how far it was read. Built by its Koin definition
 * (PreachTextViewModelDefinition); no screen shows it, so it holds only what it is built from.
 */
class PreachTextViewModel(
    val preach: Preach,
    private val savePreachProgressUseCase: SavePreachProgressUseCase,
) : ViewModel()
