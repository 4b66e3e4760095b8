/*
 * Each call returns the converted body directly, so a failed request throws instead of returning a
 * status.
 */
package br.com.velrerix.data.network.service

import br.com.velrerix.data.network.model.base.PagedListResponse
import br.com.velrerix.data.network.model.profile.ProfileDocumentRequest
import br.com.velrerix.data.network.model.profile.ProfileDocumentResponse
import br.com.velrerix.data.network.model.profile.ProfileFlowResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The member's profile flows (a map keyed by the flow's type) and documents: listed, sent and
 * replaced.
 */
interface MemberDocumentService {

    /**
     * The answer is one flow per key, keyed by the flow's type.
     */
    @GET("/api/v1/profile_flow/")
    suspend fun getProfileFlows(): Map<String, ProfileFlowResponse>

    /**
     * The id goes in the query string, not the path.
     */
    @GET("/api/v1/member_document/")
    suspend fun getDocuments(@Query("id") id: Int): PagedListResponse<ProfileDocumentResponse>

    /**
     * A POST creates a new document.
     */
    @POST("/api/v1/member_document/")
    suspend fun uploadDocument(@Body request: ProfileDocumentRequest): ProfileDocumentResponse

    /**
     * A PUT with the same request type replaces the document at that id.
     */
    @PUT("/api/v1/member_document/{id}/")
    suspend fun replaceDocument(@Path("id") id: Int, @Body request: ProfileDocumentRequest): ProfileDocumentResponse
}
