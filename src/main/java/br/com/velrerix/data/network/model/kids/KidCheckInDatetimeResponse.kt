package br.com.velrerix.data.network.model.kids

/** A check-in or check-out record with the time it was validated. */
data class KidCheckInDatetimeResponse(
    val id: Int?,
    val classroom: ClassroomResponse?,
    val resourceUri: String?,
    val validatedDatetime: String?,
    val status: String?,
)
