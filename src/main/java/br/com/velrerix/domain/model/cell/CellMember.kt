package br.com.velrerix.domain.model.cell

/**
 * A person of a cell; membershipId and membershipUri point at the membership that ties them to it.
 */
data class CellMember(
    val id: Long,
    val membershipId: Long,
    val name: String,
    val cellphone: String?,
    val email: String?,
    val photo: String?,
    val hasWhatsApp: Boolean,
    val resourceUri: String,
    val membershipUri: String,
    val acceptedJesus: Boolean
)
