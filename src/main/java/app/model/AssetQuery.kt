package app.model

/**
 * The member's answer when deleting the account: the reason picked and an optional suggestion.
 */
data class AssetQuery(
    val isConfirmed: Boolean,
    val deleteAccountReasonId: Int,
    val suggestion: String
)
