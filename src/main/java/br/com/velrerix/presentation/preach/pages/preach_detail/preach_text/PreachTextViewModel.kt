package br.com.velrerix.presentation.preach.pages.preach_detail.preach_text

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.velrerix.domain.model.preach.Preach
import br.com.velrerix.domain.model.preach.PreachPlayMedia
import kotlinx.coroutines.launch
import usecase.SavePreachProgressUseCase

/** A preach's text: shown whole; reading it to the end stores the text as read. */
class PreachTextViewModel(
    val preach: Preach,
    private val savePreachProgressUseCase: SavePreachProgressUseCase,
) : ViewModel() {

    val text: String
        get() = preach.text.orEmpty()

    val hasText: Boolean
        get() = !preach.text.isNullOrBlank()

    fun onReadToEnd() {
        val id = preach.id ?: return
        viewModelScope.launch { runCatching { savePreachProgressUseCase(id, PreachPlayMedia.TEXT, 100.0) } }
    }
}
