package usecase

import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.base.PagedList
import br.com.velrerix.domain.model.cell.SearchMemberCellMembership
import br.com.velrerix.domain.repository.CellManagementRepository

/**
 * One page of the church's members whose name holds the query (all of them with none), for tying
 * a meeting's attendee to one; the church goes where the repository takes the id of the search,
 * the query as the name (no surname apart), the page from offset to offset + pageSize.
 */
class SearchMemberUseCase(private val repository: CellManagementRepository) {
    /**
     * A null query or church id becomes "", and the query is trimmed. For example, offset 20 with
     * pageSize 10 asks for positions 20 to 30.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun execute(query: String?, pageSize: Long, offset: Long, churchId: Int?): Result<PagedList<SearchMemberCellMembership>> =
        repository.getCellMemberProfiles(
            churchId?.toString().orEmpty(), query.orEmpty().trim(), "", offset, offset + pageSize, pageSize.toInt()
        ) as Result<PagedList<SearchMemberCellMembership>>
}
