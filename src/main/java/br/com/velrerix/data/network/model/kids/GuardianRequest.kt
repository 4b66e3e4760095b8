package br.com.velrerix.data.network.model.kids

/** A guardian as sent to the server; kinship is its raw value. */
data class GuardianRequest(
    val id: Int?,
    val fullName: String?,
    val kinship: String?,
    val cpf: String?,
    val email: String?,
    val cellphone: String?,
    val resourceUri: String?,
    val isMainGuardian: Boolean?,
)
