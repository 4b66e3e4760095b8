/*
 * Wraps a TertiaryGroup for a list row. It exposes the group's name and code with null replaced by
 * an empty string, and a LiveData selected flag the row can observe.
 */
package br.com.velrerix.presentation.profile.flow.custom_views.church

import androidx.lifecycle.MutableLiveData
import br.com.velrerix.domain.model.church.TertiaryGroup

class ProfileStepTertiaryGroupItemModel(private val entity: TertiaryGroup) {
    val selected = MutableLiveData(false)

    val name get() = entity.name.orEmpty()

    val code get() = entity.code.orEmpty()

    val id get() = entity.id

    /**
     * Equality and hashCode use only the wrapped entity and ignore selected, so a newly built
     * wrapper matches an earlier wrapper of the same group.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ProfileStepTertiaryGroupItemModel

        if (entity != other.entity) return false

        return true
    }

    override fun hashCode(): Int = entity.hashCode()
}
