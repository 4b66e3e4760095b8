/*
 * Builds a PagedList from a PagedListResponse by sending its meta through the meta mapper and its
 * objects through the element mapper.
 */
package app.mapper

import app.core.CellMembersMapper
import app.mapper.Mapper
import br.com.velrerix.domain.model.base.PagedList
import br.com.velrerix.domain.model.base.Duration
import br.com.velrerix.data.network.model.base.PagedListResponse

class PagedListMapper<I, O>(
    private val metaMapper: Mapper<Any, Duration>,
    private val listMapper: CellMembersMapper<I, O>
) : PagedResponseMapper<Any, PagedList<O>> {
    fun toPagedList(input: PagedListResponse<I>): PagedList<O> =
        PagedList(
            meta = metaMapper.map(input.meta),
            items = listMapper.map(input.objects).orEmpty()
        )

    /**
     * An input of any other class throws ClassCastException.
     */
    override fun map(input: Any) = toPagedList(input as PagedListResponse<I>)
}
