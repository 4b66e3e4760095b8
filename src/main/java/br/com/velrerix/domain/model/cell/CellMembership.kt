package br.com.velrerix.domain.model.cell

/**
 * The tie between a member and a cell, with the member's role and when it began and ended.
 */
data class CellMembership(
    val cellId: Long,
    val memberId: Long,
    val role: String,
    val joinedAt: String?,
    val leftAt: String?,
    val isActive: Boolean,
    val photo: CellMembershipPhoto?
)
