package br.com.velrerix.presentation.event.adapters

import swipe.SwipeMenu

/** The event list's rows' listener: it gives the menu a row shows when swiped. */
interface EventListItemViewHolderListener {
    /**
     * Takes no row or position, so every row gets its menu from the same call.
     */
    fun getSwipeMenu(): SwipeMenu
}
