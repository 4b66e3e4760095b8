package model

/**
 * The church's kids' ministry settings: whether check-in prints labels, and whether authorized
 * children may check themselves in and out.
 */
data class KidsConfig(
    val useModuleWithPrinter: Boolean,
    val checkInCheckOutAuthorizedChildren: Boolean,
)
