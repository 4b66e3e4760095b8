package br.com.velrerix.data.network.model.kids

/** One past stay of a kid in a classroom. */
data class ClassroomHistoryResponse(
    val id: Int?,
    val resourceUri: String?,
    val checkOut: KidCheckInDatetimeResponse?,
    val checkIn: KidCheckInDatetimeResponse?,
)
