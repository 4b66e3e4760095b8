package br.com.velrerix.data.network.service

import br.com.velrerix.data.network.model.base.BaseLightListResponse
import br.com.velrerix.models.BasicUserPerson
import br.com.velrerix.models.Message
import br.com.velrerix.models.UpdateBasicUserPersonRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The signed-in user's account: found by e-mail, updated (the basic data, the photo, whether the
 * member confirmed their data), unlinked from their church profile, and the e-mail change (a code
 * sent to the new address, then validated).
 */
interface UserService {

    /**
     * Filters the user list by e-mail, so the answer is a list, not a single user.
     */
    @GET("/api/v1/user/")
    suspend fun findByEmail(@Query("email") email: String): Response<BaseLightListResponse<BasicUserPerson>>

    /**
     * Same PUT as setWasUserValidated; this one sends the whole typed request, that one only the
     * keys in its map.
     */
    @PUT("/api/v1/user/{id}/")
    suspend fun update(@Path("id") id: Long, @Body body: UpdateBasicUserPersonRequest): Response<BasicUserPerson>

    @PUT("/api/v1/user/{id}/")
    suspend fun setWasUserValidated(
        @Path("id") id: Int,
        @Body body: Map<String, @JvmSuppressWildcards Any>,
    ): Response<BasicUserPerson>

    @POST("/api/v1/user/{id}/unlink/")
    suspend fun unlink(@Path("id") id: Int): Response<Message>

    /**
     * The new address goes in the body map; validateEmailChange then sends the code and answers
     * the changed user.
     */
    @POST("/api/v1/user/change_email/")
    suspend fun requestEmailChange(@Body body: Map<String, String>): Response<Message>

    @POST("/api/v1/user/change_email/validate/")
    suspend fun validateEmailChange(@Body body: Map<String, String>): Response<BasicUserPerson>
}
