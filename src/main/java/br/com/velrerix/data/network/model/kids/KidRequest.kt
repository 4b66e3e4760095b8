package br.com.velrerix.data.network.model.kids

/** A kid as sent to the server when it is created or updated; photo is an encoded image. */
data class KidRequest(
    val kidCode: Int?,
    val fullName: String?,
    val nickname: String?,
    val photo: String?,
    val birthdate: String?,
    val gender: String?,
    val email: String?,
    val relatives: List<GuardianRequest>?,
    val allergies: String?,
    val foodRestrictions: String?,
    val specialNeeds: String?,
    val observations: String?,
    val hasSpecialNeeds: Boolean?,
    val hasAllergies: Boolean?,
    val hasFoodRestrictions: Boolean?,
    val showPhoto: Boolean?,
    val canGoAlone: Boolean?,
)
