package br.com.velrerix.presentation.kids.screens.qr_code.ui

import java.io.Serializable

/**
 * One kid's card on the check-in/check-out confirmation: the kid, the classroom and its times,
 * and the resource URIs of both. Serializable, as the saved state of QrCodeUI and PrinterUI takes it.
 */
data class KidCardUI(
    val kidFullName: String? = null,
    val kidPhotoUri: String? = null,
    val checkinInitTime: String? = null,
    val checkinInitEnd: String? = null,
    val classroom: String? = null,
    val resourceUri: String? = null,
    val classroomResourceUri: String? = null,
) : Serializable
