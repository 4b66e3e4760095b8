package br.com.velrerix.presentation.profile.flow.custom_views.church

import br.com.velrerix.domain.model.church.TertiaryGroup
import java.io.Serializable

/**
 * What the church step starts from: whether the "I belong to a cell" choice starts ticked
 * (initialSelected) and the member's current church, if any.
 */
data class ProfileStepChurchInitialValue(
    val initialSelected: Boolean,
    val group: TertiaryGroup?
) : Serializable
