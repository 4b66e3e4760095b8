package br.com.velrerix.presentation.preach

import br.com.velrerix.domain.model.preach.Preach

/** What a preach card does when tapped: opens the preach's detail. */
interface PreachClickListener {
    /**
     * Gets the tapped card's own preach, as PreachItem.onClick passes it.
     */
    fun openDetail(preach: Preach)
}
