/*
 * Wraps each call in safeApiCall around one call to either the cell or the cell-meeting data
 * source. Domain values are mapped to request types on the way in, and responses are mapped to
 * domain types on the way out. Every method is declared as returning Any?, so callers must cast
 * the result.
 */
package br.com.velrerix.data.repository

import app.mapper.Mapper
import app.mapper.PagedListMapper
import br.com.velrerix.common.model.Result
import br.com.velrerix.data.data_sources.cell.CellMeetingRemoteDataSourceImpl
import br.com.velrerix.data.data_sources.cell.CellRemoteDataSourceImpl
import br.com.velrerix.data.network.model.cell.CellMaterialResponse
import br.com.velrerix.data.network.model.cell.CellMeetingCanceledRequest
import br.com.velrerix.data.network.model.cell.CellMeetingReportedRequest
import br.com.velrerix.data.network.model.cell.CellMeetingResponse
import br.com.velrerix.data.network.model.cell.CellMembershipRequest
import br.com.velrerix.data.network.model.cell.CellResponse
import br.com.velrerix.data.network.model.cell.SearchMemberCellMembershipResponse
import br.com.velrerix.data.network.util.safeApiCall
import br.com.velrerix.domain.model.cell.Cell
import br.com.velrerix.domain.model.cell.CellMaterial
import br.com.velrerix.domain.model.cell.CellMeeting
import br.com.velrerix.domain.model.cell.CellMeetingCanceled
import br.com.velrerix.domain.model.cell.CellMeetingReported
import br.com.velrerix.domain.model.cell.CellMembership
import br.com.velrerix.domain.model.cell.SearchMemberCellMembership
import br.com.velrerix.domain.repository.CellManagementRepository
import date.BirthDate
import mapper.CellMemberListMapper

/**
 * The member's cells on the server. Every call answers a Result (safeApiCall): Result.Success with
 * the mapped value, or Result.Error with the server's message.
 */
class CellManagementRepositoryImpl(
    private val cellRemoteDataSource: CellRemoteDataSourceImpl,
    private val cellMeetingRemoteDataSource: CellMeetingRemoteDataSourceImpl,
    private val cellMapper: Mapper<CellResponse, Cell>,
    private val cellCollectionMapper: CellMemberListMapper<List<CellResponse>?, List<Cell>>,
    private val cellMeetingMapper: Mapper<CellMeetingResponse, CellMeeting>,
    private val cellMeetingPagedMapper: PagedListMapper<CellMeetingResponse, CellMeeting>,
    private val cellMaterialMapper: Mapper<CellMaterialResponse, CellMaterial>,
    private val cellMaterialPagedMapper: PagedListMapper<CellMaterialResponse, CellMaterial>,
    private val cancelMapper: Mapper<CellMeetingCanceled, CellMeetingCanceledRequest>,
    private val reportMapper: Mapper<CellMeetingReported, CellMeetingReportedRequest>,
    private val cellMembershipMapper: Mapper<CellMembership, CellMembershipRequest>,
    private val searchMembershipPagedMapper: PagedListMapper<SearchMemberCellMembershipResponse, SearchMemberCellMembership>,
) : CellManagementRepository {

    /**
     * Fetches one cell by its Int id and maps it with cellMapper.
     */
    override suspend fun getCell(cellId: Int): Any? = safeApiCall {
        Result.Success(cellMapper.map(cellRemoteDataSource.getCell(cellId)))
    }

    /**
     * Only the answer's objects list is mapped. Any paging data in that answer is dropped. Because
     * cellCollectionMapper takes a nullable list, a missing list reaches it as null.
     */
    override suspend fun getCellList(): Any? = safeApiCall {
        Result.Success(cellCollectionMapper.map(cellRemoteDataSource.getCells().objects))
    }

    /**
     * Reports the meeting with this id. The domain report is mapped to a request and sent through
     * the meeting data source. The meeting that comes back is then mapped to a CellMeeting.
     */
    override suspend fun updateCell(id: Int, reported: CellMeetingReported): Any? = safeApiCall {
        Result.Success(cellMeetingMapper.map(cellMeetingRemoteDataSource.report(id, reportMapper.map(reported))))
    }

    /**
     * cellId is a String here, while getCell takes an Int. The answer is the whole cell after the
     * add.
     */
    override suspend fun addCellMember(cellId: String, name: String, email: String): Any? = safeApiCall {
        Result.Success(cellMapper.map(cellRemoteDataSource.addCellMember(cellId, name, email)))
    }

    /**
     * Creates a membership in the cell. The membership is mapped to a request and sent along with
     * text. The answer is mapped by a mapper built anew on each call rather than injected.
     */
    override suspend fun createCellMaterial(cellId: String, text: String, membership: CellMembership): Any? = safeApiCall {
        // the member the membership ties, as the cell holds it
        Result.Success(data.mapper.cell.CellMemberResponseToCellMemberMapper().map(cellRemoteDataSource.createCellMembership(cellId, text, cellMembershipMapper.map(membership))))
    }

    /**
     * Searches the cell's members by name and surname, passing min, max and limit through
     * unchanged. The paged answer is turned into a domain paged list.
     */
    override suspend fun getCellMemberProfiles(cellId: String, name: String, surname: String, min: Long, max: Long, limit: Int): Any? =
        safeApiCall {
            Result.Success(searchMembershipPagedMapper.toPagedList(cellRemoteDataSource.searchMembers(cellId, name, surname, min, max, limit)))
        }

    /**
     * Cancels the meeting with this id. The domain cancel is mapped to a request, and the meeting
     * that comes back is mapped to a CellMeeting.
     */
    override suspend fun updateCellMember(id: Int, canceled: CellMeetingCanceled): Any? = safeApiCall {
        Result.Success(cellMeetingMapper.map(cellMeetingRemoteDataSource.cancel(id, cancelMapper.map(canceled))))
    }

    /**
     * The data source's answer is wrapped as it is, with no mapping.
     */
    override suspend fun deleteCellMembership(id: Int): Any? = safeApiCall {
        Result.Success(cellRemoteDataSource.deleteCellMembership(id))
    }

    /**
     * As with deleteCellMembership, the answer is passed through unmapped.
     */
    override suspend fun deleteCell(id: Int): Any? = safeApiCall {
        Result.Success(cellRemoteDataSource.deleteCell(id))
    }

    /**
     * Maps the cell's current material, with the cell named by a String id.
     */
    override suspend fun getCellMaterial(cellId: String): Any? = safeApiCall {
        Result.Success(cellMaterialMapper.map(cellRemoteDataSource.getCurrentMaterial(cellId)))
    }

    /**
     * date is sent in its toRequestFormat form, and type is sent as its enum name in lower case.
     * For example, a constant named NEXT would go as "next".
     */
    override suspend fun getCellMaterialPage(
        cellId: Long, date: BirthDate, threshold: Long, type: CellManagementRepository.MaterialType
    ): Any? = safeApiCall {
        Result.Success(
            cellMaterialPagedMapper.toPagedList(
                cellRemoteDataSource.getMaterials(cellId, date.toRequestFormat(), threshold, type.name.lowercase())
            )
        )
    }

    /**
     * Forwards the paging values and filters unchanged, nulls included. type is lower-cased the
     * same way as in getCellMaterialPage.
     */
    override suspend fun getCellMeetings(
        cellId: Long, pageSize: Int, offset: Int, textSearch: String?, orderBy: String?,
        hasMember: Boolean?, hasPhotos: Boolean?, type: CellManagementRepository.MeetingType
    ): Any? = safeApiCall {
        Result.Success(
            cellMeetingPagedMapper.toPagedList(
                cellMeetingRemoteDataSource.getMeetings(
                    cellId, pageSize, offset, textSearch, orderBy, hasMember, hasPhotos, type.name.lowercase()
                )
            )
        )
    }
}
