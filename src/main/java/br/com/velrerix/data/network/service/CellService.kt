package br.com.velrerix.data.network.service

import br.com.velrerix.data.network.model.base.PagedListResponse
import br.com.velrerix.data.network.model.cell.CellMaterialResponse
import br.com.velrerix.data.network.model.cell.CellMeetingCanceledRequest
import br.com.velrerix.data.network.model.cell.CellMeetingReportedRequest
import br.com.velrerix.data.network.model.cell.CellMeetingResponse
import br.com.velrerix.data.network.model.cell.CellMembershipRequest
import br.com.velrerix.data.network.model.cell.CellResponse
import br.com.velrerix.data.network.model.cell.SearchMemberCellMembershipResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The member's cells (small groups he leads or takes part in), their meetings, reports and study
 * materials, as CellManagementRepository asks for them.
 */
interface CellService {

    /**
     * Like every call here, this one has no Response wrapper, so a non-2xx answer throws an
     * HttpException instead of returning.
     */
    @GET("/api/v1/cell/")
    suspend fun getCells(): PagedListResponse<CellResponse>

    @GET("/api/v1/cell/{id}/")
    suspend fun getCell(@Path("id") id: Int): CellResponse

    /**
     * Returns nothing. Success means only that no exception was thrown.
     */
    @DELETE("/api/v1/cell/{id}/")
    suspend fun deleteCell(@Path("id") id: Int)

    /**
     * cellId is a String here, unlike the Int ids of the other cell calls. Name and email go as
     * query parameters, not in a body.
     */
    @POST("/api/v1/cell/{id}/member/")
    suspend fun addCellMember(@Path("id") cellId: String, @Query("name") name: String, @Query("email") email: String): CellResponse

    // the church's members (the id is the church's, as the search sends it)
    @GET("/api/v1/tertiary_group/{id}/member_search/")
    suspend fun searchMembers(
        @Path("id") cellId: String,
        @Query("name") name: String,
        @Query("surname") surname: String,
        @Query("min") min: Long,
        @Query("max") max: Long,
        @Query("limit") limit: Int
    ): PagedListResponse<SearchMemberCellMembershipResponse>

    // answers the member as the cell holds it
    @POST("/api/v1/cell_membership/")
    suspend fun createCellMembership(@Query("cell") cellId: String, @Query("text") text: String, @Body membership: CellMembershipRequest): br.com.velrerix.data.network.model.cell.CellMemberResponse

    /**
     * Takes the membership's id, not the cell's. This is a different resource from deleteCell.
     */
    @DELETE("/api/v1/cell_membership/{id}/")
    suspend fun deleteCellMembership(@Path("id") id: Int)

    /** The cell's current material, found by the cell's code. */
    @GET("/api/v1/cell_material/current/")
    suspend fun getCurrentMaterial(@Query("cell_code") cellCode: String): CellMaterialResponse

    /** One material at its resource URI. */
    @GET
    suspend fun getMaterial(@retrofit2.http.Url resourceUri: String): CellMaterialResponse

    /** A page of materials after (next) or before (previous) the given date. */
    @GET("/api/v1/cell_material/")
    suspend fun getMaterials(
        @Query("cell") cellId: Long,
        @Query("date") date: String,
        @Query("offset") offset: Long,
        @Query("direction") direction: String
    ): PagedListResponse<CellMaterialResponse>

    /**
     * Null filters (search, orderBy, hasMember, hasPhotos) are left out of the query. Status,
     * limit and offset are always sent.
     */
    @GET("/api/v1/cell_meeting/")
    suspend fun getMeetings(
        @Query("cell") cellId: Long,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("search") search: String?,
        @Query("order_by") orderBy: String?,
        @Query("has_member") hasMember: Boolean?,
        @Query("has_photos") hasPhotos: Boolean?,
        @Query("status") status: String
    ): PagedListResponse<CellMeetingResponse>

    /**
     * Report and cancel both PATCH the meeting by its id and answer with the meeting.
     */
    @PATCH("/api/v1/cell_meeting/{id}/report/")
    suspend fun reportMeeting(@Path("id") id: Int, @Body request: CellMeetingReportedRequest): CellMeetingResponse

    @PATCH("/api/v1/cell_meeting/{id}/cancel/")
    suspend fun cancelMeeting(@Path("id") id: Int, @Body request: CellMeetingCanceledRequest): CellMeetingResponse
}
