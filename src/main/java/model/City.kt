package model

/**
 * A city of the member's address.
 */
data class City(
    val id: Long?,
    val name: String?,
    val resourceUri: String?
)
