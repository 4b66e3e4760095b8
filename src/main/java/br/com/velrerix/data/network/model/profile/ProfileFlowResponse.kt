package br.com.velrerix.data.network.model.profile

/**
 * A profile flow as the server sends it (the flows come as a map keyed by the flow's type): its
 * steps are the fields, in order; progress is the share of the profile filled in (0 to 1).
 */
data class ProfileFlowResponse(
    val id: Long?,
    val name: String?,
    val description: String?,
    val status: String?,
    val progress: Float?,
    val fields: List<ProfileFieldResponse>?
)

/**
 * One step (field) of a flow. custom_field is the selection the step offers (e.g. "I live outside
 * Brazil"), option the checkbox that may switch validation off, requests the extra data the step
 * asks with its value (the RG's issuing state), member what the member answered before.
 */
data class ProfileFieldResponse(
    val key: String?,
    val arg_key: String?,
    val name: String?,
    val type: String?,
    val is_required: Boolean?,
    val is_visible: Boolean?,
    val description: String?,
    val alternative_description: String?,
    val next_step: String?,
    val alternate_next_step: String?,
    val saved_value: String?,
    val default_value: String?,
    val date_range: String?,
    val custom_field: ProfileCustomFieldResponse?,
    val option: ProfileOptionResponse?,
    val requests: List<ProfileFlowRequestResponse>?,
    val member: ProfileFlowMemberResponse?
)

/** The selection a step offers: the field it sets, its label and value, the step it leads to. */
data class ProfileCustomFieldResponse(
    val key: String?,
    val label: String?,
    val value: String?,
    val next_step: String?
)

/** A step's checkbox; disables_validation: ticking it lets the step go on unchecked. */
data class ProfileOptionResponse(
    val key: String?,
    val label: String?,
    val value: String?,
    val disables_validation: Boolean?
)

/** Extra data a step asks with its value (the RG's issuing state). */
data class ProfileFlowRequestResponse(
    val key: String?,
    val label: String?,
    val value: String?
)

/** What the member answered to a step before. */
data class ProfileFlowMemberResponse(
    val value: Any?
)
