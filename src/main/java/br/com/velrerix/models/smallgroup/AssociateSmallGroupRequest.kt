package br.com.velrerix.models.smallgroup

/**
 * Body sent to join a small group: the member's and the group's resource URIs.
 */
data class AssociateSmallGroupRequest(
    val member: String?,
    val smallGroup: String?
)
