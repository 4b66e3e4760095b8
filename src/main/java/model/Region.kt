package model

/**
 * A state (UF) of the member's address or document.
 */
data class Region(
    val id: Long?,
    val name: String?,
    val initials: String?,
    val resourceUri: String?
)
