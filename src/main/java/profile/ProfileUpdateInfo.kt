package profile

/**
 * The profile fields a user changes on their own; only the photo is changed this way.
 */
data class ProfileUpdateInfo(
    val photo: String?,
)
