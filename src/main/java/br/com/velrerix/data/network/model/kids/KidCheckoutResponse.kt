package br.com.velrerix.data.network.model.kids

/** A kid that can be checked out of a classroom. */
data class KidCheckoutResponse(
    val id: Int?,
    val classroom: ClassroomResponse?,
    val resourceUri: String?,
    val child: ChildResponse?,
)
