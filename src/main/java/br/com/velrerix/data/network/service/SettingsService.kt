package br.com.velrerix.data.network.service

import br.com.velrerix.data.network.model.base.PagedListResponse
import br.com.velrerix.data.network.model.settings.DeleteAccountPayloadRequest
import br.com.velrerix.data.network.model.settings.DeleteAccountReasonResponse
import br.com.velrerix.models.Message
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The account settings on the server: the reasons a group offers for deleting the account, and
 * the deletion request.
 */
interface SettingsService {

    /**
     * Only the first 50 reasons come back unless a caller passes another limit; there is no offset
     * to ask for more.
     */
    @GET("/api/v1/delete_account_reason/")
    suspend fun deleteAccountReasons(
        @Query("group") groupId: Int,
        @Query("limit") limit: Int = 50,
    ): Response<PagedListResponse<DeleteAccountReasonResponse>>

    /**
     * Wrapped in Response, so a refused deletion comes back with its error body.
     */
    @POST("/api/v1/delete_account/")
    suspend fun deleteAccount(@Body body: DeleteAccountPayloadRequest): Response<Message>
}
