package kidform

/**
 * The second page of the kid form: health restrictions, observations and permissions. A
 * restriction's text is required only while its switch is on; errors are string resources.
 */
data class RestrictionsState(
    val showPhoto: Boolean = false,
    val hasFoodRestrictions: Boolean = false,
    val foodRestrictions: String = "",
    val foodRestrictionsError: Int? = null,
    val hasAllergies: Boolean = false,
    val allergies: String = "",
    val allergiesError: Int? = null,
    val hasSpecialNeeds: Boolean = false,
    val specialNeeds: String = "",
    val specialNeedsError: Int? = null,
    val observations: String = "",
    val canGoAlone: Boolean = false,
)
