package br.com.velrerix.data.network.model.member_profile

/**
 * The review of the member's profile changes: its status, the refused fields and the remarks.
 * refused_fields is changed in place on the stored user when the profile is refreshed.
 */
data class ProfilePendencyResponse(
    val admin_observation: ObservationResponse?,
    val observations: List<ObservationResponse?>?,
    var refused_fields: List<String>?,
    val status: String?
)
