package app.mapper

import app.core.CellMembersMapper
import app.mapper.Mapper
import br.com.velrerix.domain.model.base.PagedList
import br.com.velrerix.data.network.model.base.PagedListResponse

class PagedListMapper(
    private val metaMapper: Mapper,
    private val listMapper: CellMembersMapper
) : PagedResponseMapper {
    /**
     * Meta and objects go through separate injected mappers, so each can be swapped independently.
     */
    fun toPagedList(input: PagedListResponse): PagedList =
        PagedList(
            meta = metaMapper.map(input.meta),
            objectList = listMapper.map(input.objects)
        )

    /**
     * Unchecked cast to PagedListResponse; the wrong type throws ClassCastException before either
     * delegate runs.
     */
    override fun map(input: Any) = toPagedList(input as PagedListResponse)
}
