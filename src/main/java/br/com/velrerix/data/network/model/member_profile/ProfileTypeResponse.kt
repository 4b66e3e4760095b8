package br.com.velrerix.data.network.model.member_profile

/**
 * The type of a member's profile (member, visitor, ...).
 */
data class ProfileTypeResponse(
    val group: String?,
    val id: Long?,
    val is_active: Boolean?,
    val label: String?,
    val name: String?,
    val resource_uri: String?
)
