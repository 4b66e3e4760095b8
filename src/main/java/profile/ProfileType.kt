package profile

/**
 * The type of a member's profile (member, visitor, ...).
 */
data class ProfileType(
    val group: String?,
    val id: Long?,
    val isActive: Boolean?,
    val label: String?,
    val name: String?,
    val resourceURI: String?
)
