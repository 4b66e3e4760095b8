package br.com.velrerix.data.network.model.cell

/**
 * A cell member as the server sends it; membershipId, membershipUri and acceptedJesus may be
 * absent.
 */
data class CellMemberResponse(
    val id: Long,
    val membershipId: Long?,
    val name: String,
    val cellphone: String?,
    val email: String?,
    val photo: String?,
    val hasWhatsApp: Boolean,
    val resourceUri: String,
    val membershipUri: String?,
    val acceptedJesus: Boolean?
)
