package br.com.velrerix.presentation.kids.screens.new_

import br.com.velrerix.domain.model.kids.Kid

/**
 * Where the kid form is: the page shown (1 basic data, 2 restrictions), the kid being edited
 * (null when creating) and whether authorized children may check in and out alone.
 */
data class KidsNewState(
    val step: Int = 1,
    val kid: Kid? = null,
    val checkInAuthorized: Boolean = false,
)
