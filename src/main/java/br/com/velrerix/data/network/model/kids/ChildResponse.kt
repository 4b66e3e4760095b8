package br.com.velrerix.data.network.model.kids

/** The short form of a kid inside reservations, check-outs and guardians. */
data class ChildResponse(
    val id: Int?,
    val fullname: String?,
    val nickname: String?,
    val age: Int?,
    val resourceUri: String?,
    val photo: String?,
)
