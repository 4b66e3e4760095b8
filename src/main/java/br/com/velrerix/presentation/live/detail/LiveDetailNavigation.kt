package br.com.velrerix.presentation.live.detail

/**
 * What the live detail's screens ask of the activity that holds them.
 */
interface LiveDetailNavigation {
    /** Back to the channel's home screen under the player. */
    fun goHome()
}
