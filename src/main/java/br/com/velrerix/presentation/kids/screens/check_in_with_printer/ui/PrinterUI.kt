package br.com.velrerix.presentation.kids.screens.check_in_with_printer.ui

import br.com.velrerix.presentation.kids.screens.qr_code.ui.KidCardUI
import java.io.Serializable

/**
 * What the printer module's check-in gets from the check-in: each kid's name to photo, and the
 * cards. Serializable, as a back stack entry's saved state takes it (the cards with it).
 */
data class PrinterUI(
    val kidsData: Map<String, String> = emptyMap(),
    val kidCards: List<KidCardUI> = emptyList(),
) : Serializable {
    // what the check-in sends: each kid's resource URI to its classroom's.
    val params: Map<String, String>
        get() = kidCards.filter { it.resourceUri != null && it.classroomResourceUri != null }
            .associate { it.resourceUri!! to it.classroomResourceUri!! }
}
