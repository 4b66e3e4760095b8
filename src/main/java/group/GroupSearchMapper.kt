package group

import app.mapper.Mapper
import br.com.velrerix.data.network.model.group.GroupSearchRequest
import br.com.velrerix.domain.model.church.GroupSearch

/**
 * The search the member asks as the server's query: blank text searches all churches, pages hold
 * [PAGE_SIZE] churches.
 */
class GroupSearchMapper : Mapper<GroupSearch, GroupSearchRequest> {
    /**
     * The query is trimmed, so text of only spaces is sent as no search at all.
     */
    override fun map(input: GroupSearch): GroupSearchRequest =
        GroupSearchRequest(
            subGroup = input.subGroupId,
            search = input.query.trim().ifEmpty { null },
            offset = input.offset,
            limit = PAGE_SIZE
        )

    companion object {
        const val PAGE_SIZE = 20
    }
}
