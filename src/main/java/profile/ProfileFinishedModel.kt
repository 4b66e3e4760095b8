package profile

import br.com.velrerix.domain.model.profile.ProfileFlow

/**
 * What the dialogs shown at the end of a profile flow display: the flow's fields (its steps),
 * how many of them were filled (the steps left without a pending event) and the percentage that
 * makes. [totalEvents] is the number of pending events the flow ended with.
 */
data class ProfileFinishedModel(
    val flow: ProfileFlow,
    val totalEvents: Int
) {
    /**
     * A flow whose steps are null counts as zero fields.
     */
    val totalFields: Int
        get() = flow.steps?.size ?: 0

    /**
     * More pending events than steps would go negative, so it stops at zero; e.g. 5 steps and 2
     * events give 3.
     */
    val filledFields: Int
        get() = (totalFields - totalEvents).coerceAtLeast(0)

    /** Percentage of the flow's fields that were filled; a flow without fields counts as complete. */
    val progress: Int
        get() = if (totalFields == 0) 100 else filledFields * 100 / totalFields

    val stepText: String?
        get() = flow.name

    /** With nothing left pending the dialog only needs the one button that closes it. */
    fun isSingleAction(): Boolean = totalEvents == 0
}
