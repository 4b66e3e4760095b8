package group

import app.mapper.Mapper
import br.com.velrerix.data.network.model.group.GroupResponse
import br.com.velrerix.domain.model.church.TertiaryGroupSearch

/**
 * A church of the search list as the app shows it: only a church whose app is active is
 * selectable.
 */
class GroupResponseMapper : Mapper<GroupResponse, TertiaryGroupSearch> {
    /**
     * A missing name becomes empty; address and selectability are passed on as the server sent
     * them.
     */
    override fun map(input: GroupResponse): TertiaryGroupSearch =
        TertiaryGroupSearch(
            id = input.id,
            name = input.name.orEmpty(),
            address = input.addressFull,
            selectable = input.isAppActive
        )
}
