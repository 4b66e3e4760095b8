package br.com.velrerix.domain.model.kids

/**
 * A kid of the kids' ministry, as the app shows and edits it. Fields the server owns (classrooms,
 * check-in state, membership) are null on a kid the user is creating.
 */
data class Kid(
    val id: Int? = null,
    val fullName: String? = null,
    val nickname: String? = null,
    val birthdate: String? = null,
    val age: Int? = null,
    val email: String? = null,
    val gender: Gender? = null,
    val hasAllergies: Boolean? = null,
    val allergies: String? = null,
    val hasFoodRestrictions: Boolean? = null,
    val foodRestrictions: String? = null,
    val hasSpecialNeeds: Boolean? = null,
    val specialNeeds: String? = null,
    val observations: String? = null,
    val photo: String? = null,
    val showPhoto: Boolean? = null,
    val relatives: List<Guardian>? = null,
    val resourceUri: String? = null,
    val tertiaryGroup: TertiaryGroup? = null,
    val classroomHistory: List<ClassroomHistory>? = null,
    val availableClassrooms: List<Classroom>? = null,
    val checkInPending: KidCheckIn? = null,
    val checkInActive: KidCheckIn? = null,
    val membershipId: Int? = null,
    val className: String? = null,
    val bookedClassrooms: List<Classroom>? = null,
    val canGoAlone: Boolean? = null,
) : java.io.Serializable // kept in a back stack entry's saved state
