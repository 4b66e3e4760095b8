package br.com.velrerix.data.network.model.member_profile

/**
 * The review state of a member's profile changes: the refused fields, the messages and the
 * status ("pending", "refused", "partially_approved" or approved). refused_fields is replaced
 * locally when a pendency is refreshed.
 */
data class ProfilePendencyResponse(
    val admin_observation: ObservationResponse?,
    val observations: List<ObservationResponse?>?,
    var refused_fields: List<String>?,
    val status: String?,
)
