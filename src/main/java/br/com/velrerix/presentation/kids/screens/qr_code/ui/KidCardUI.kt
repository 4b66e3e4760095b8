package br.com.velrerix.presentation.kids.screens.qr_code.ui

/**
 * One kid's card on the check-in/check-out confirmation: the kid, the classroom and its times,
 * and the resource URIs of both.
 */
data class KidCardUI(
    val kidFullName: String? = null,
    val kidPhotoUri: String? = null,
    val checkinInitTime: String? = null,
    val checkinInitEnd: String? = null,
    val classroom: String? = null,
    val resourceUri: String? = null,
    val classroomResourceUri: String? = null,
)
