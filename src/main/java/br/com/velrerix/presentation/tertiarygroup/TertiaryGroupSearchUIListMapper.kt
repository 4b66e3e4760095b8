package br.com.velrerix.presentation.tertiarygroup

import br.com.velrerix.domain.model.church.TertiaryGroupSearch
import mapper.CellMemberListMapper

/**
 * The churches of a search page as the list shows them: the name and, below it, the address.
 */
class TertiaryGroupSearchUIListMapper : CellMemberListMapper<List<*>, List<TertiaryGroupSearchUI>> {
    override fun map(input: List<*>): List<TertiaryGroupSearchUI> =
        input.filterIsInstance<TertiaryGroupSearch>().map {
            TertiaryGroupSearchUI(
                id = it.id,
                name = it.name,
                description = it.address.orEmpty(),
                selectable = it.selectable
            )
        }
}
