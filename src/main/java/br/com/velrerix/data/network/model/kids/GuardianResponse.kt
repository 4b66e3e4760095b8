package br.com.velrerix.data.network.model.kids

/** A guardian as the server sends it, with its member and children. */
data class GuardianResponse(
    val id: Int?,
    val cellphone: String?,
    val cpf: String?,
    val email: String?,
    val fullName: String?,
    val kinship: String?,
    val member: MemberResponse?,
    val resourceUri: String?,
    val isMainGuardian: Boolean?,
    val childs: List<ChildResponse>?,
)
