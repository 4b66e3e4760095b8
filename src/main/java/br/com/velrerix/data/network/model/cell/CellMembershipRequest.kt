package br.com.velrerix.data.network.model.cell

/**
 * Body sent to create or change a cell membership.
 */
data class CellMembershipRequest(
    val cellId: Long,
    val memberId: Long,
    val role: String,
    val joinedAt: String?,
    val leftAt: String?,
    val isActive: Boolean,
    val photo: CellMembershipPhotoRequest?
)
