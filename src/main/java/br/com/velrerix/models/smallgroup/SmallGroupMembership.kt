package br.com.velrerix.models.smallgroup

import br.com.velrerix.domain.model.smallgroup.SmallGroup

/**
 * The member's request to join a small group; it counts once the group approves it.
 */
data class SmallGroupMembership(
    val id: Long?,
    val isApproved: Boolean,
    val smallGroup: SmallGroup
)
