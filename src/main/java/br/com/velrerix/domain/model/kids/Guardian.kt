package br.com.velrerix.domain.model.kids

/**
 * A guardian (relative) of a kid. isCurrentMember tells whether the guardian's member is the
 * signed-in user; it is null when the guardian has no member.
 */
data class Guardian(
    val id: Int? = null,
    val isMain: Boolean? = null,
    val kinship: Kinship? = null,
    val fullName: String? = null,
    val cpf: String? = null,
    val email: String? = null,
    val cellphone: String? = null,
    val member: Member? = null,
    val resourceUri: String? = null,
    val isCurrentMember: Boolean? = null,
    val childs: List<Child>? = null,
) : java.io.Serializable // kept in a back stack entry's saved state
