package group

import app.mapper.Mapper
import br.com.velrerix.data.network.model.group.GroupSearchRequest

/**
 * The search query as GroupService sends it: a search without text sends no "search" parameter.
 */
class GroupRequestMapper : Mapper<GroupSearchRequest, Map<String, String>> {
    override fun map(input: GroupSearchRequest): Map<String, String> {
        // linkedMapOf keeps insertion order: subgroup, offset, limit, then search.
        val query = linkedMapOf(
            "subgroup" to input.subGroup.toString(),
            "offset" to input.offset.toString(),
            "limit" to input.limit.toString()
        )
        // An empty search text is still sent; only null is left out.
        input.search?.let { query["search"] = it }
        return query
    }
}
