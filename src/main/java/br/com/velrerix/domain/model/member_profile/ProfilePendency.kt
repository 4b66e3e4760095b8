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
    /** The remarks exchanged, in their order, as the chat shows them; null when there are none. */
    val messages: List<Observation>?
        get() = pendencyObservations?.filterNotNull()

    /** A review still to be shown: one that is not approved yet. */
    fun isValid(): Boolean = status != Status.APPROVED

    /** The status's server name while the review is pending, else null. */
    fun pendingValue(): String? = if (status == Status.PENDING) status.value else null

    /**
     * The review status; value is the server's name for it.
     */
    enum class Status(val value: String) {
        /**
         * Each value must match the server's status name exactly. pendingValue returns a name only
         * for PENDING, and isValid is false only for APPROVED.
         */
        PENDING("pending"),
        REFUSED("refused"),
        PARTIALLY_APPROVED("partially_approved"),
        APPROVED("approved")
    }
}
