package br.com.velrerix.data.network.model.kids

/** A kid reservation of a classroom. */
data class KidsReservationResponse(
    val id: Int?,
    val resourceUri: String?,
    val child: ChildResponse?,
    val classroom: ClassroomResponse?,
)
