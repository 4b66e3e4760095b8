package br.com.velrerix.data.network.model.kids

/** The church member behind a guardian; basicUserPerson is the resource URI of its person. */
data class MemberResponse(
    val id: Int?,
    val resourceUri: String?,
    val basicUserPerson: String?,
)
