package br.com.velrerix.presentation.preach

import br.com.velrerix.domain.model.preach.Preach

/** A preach as a card binds it: the preach and what a tap on the card does. */
data class PreachItem(
    val preach: Preach,
    val listener: PreachClickListener
) {
    /**
     * Passes this item's preach, so the listener needs no row position.
     */
    fun onClick() = listener.openDetail(preach)
}
