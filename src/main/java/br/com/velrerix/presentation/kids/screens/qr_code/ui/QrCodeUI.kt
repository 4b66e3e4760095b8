package br.com.velrerix.presentation.kids.screens.qr_code.ui

import java.io.Serializable

/**
 * What the QR-code screen shows after a check-in: the code to show at the classroom, the kids'
 * cards, its texts and the success texts.
 * Serializable, as a back stack entry's saved state takes it (the cards with it).
 */
data class QrCodeUI(
    val token: String,
    val kidsCards: List<KidCardUI> = emptyList(),
    val title: String = "",
    val instructionSubtitle: String = "",
    val instructionTitle: String = "",
    val successTitle: String = "",
    val successText: String = "",
    val successButtonLabel: String = "",
) : Serializable
