package br.com.velrerix.domain.model.member_profile

/**
 * The review of the member's profile changes: the administrator's remark, the remarks exchanged,
 * the fields refused and the review's status.
 */
data class ProfilePendency(
    val adminObservation: Observation?,
    val pendencyObservations: List<Observation?>?,
    val refusedFields: List<String>?,
    val status: Status
) {
    /**
     * The review status; value is the server's name for it.
     */
    enum class Status(val value: String) {
        PENDING("pending"),
        REFUSED("refused"),
        PARTIALLY_APPROVED("partially_approved"),
        APPROVED("approved")
    }
}
