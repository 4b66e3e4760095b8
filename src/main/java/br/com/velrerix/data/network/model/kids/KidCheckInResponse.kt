package br.com.velrerix.data.network.model.kids

/** A kid pending or active check-in. */
data class KidCheckInResponse(
    val id: Int?,
    val classroom: ClassroomResponse?,
    val resourceUri: String?,
    val status: String?,
    val reservationId: Int?,
)
