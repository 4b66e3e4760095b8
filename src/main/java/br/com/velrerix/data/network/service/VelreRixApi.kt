package br.com.velrerix.data.network.service

import br.com.velrerix.data.network.model.share.ShareContentRequest
import br.com.velrerix.data.network.model.share.ShareContentResponse
import br.com.velrerix.domain.model.smallgroup.SmallGroup
import br.com.velrerix.models.BaseListResponse
import br.com.velrerix.models.BasicUserPerson
import br.com.velrerix.models.CheckLiveEvent
import br.com.velrerix.models.LoginRequest
import br.com.velrerix.models.Message
import br.com.velrerix.models.PlaceGoogle
import br.com.velrerix.models.RegisterRequest
import br.com.velrerix.models.ResetPassword
import br.com.velrerix.models.UpdateBasicUserPersonRequest
import br.com.velrerix.models.facebook.LoginFacebookRequest
import br.com.velrerix.models.smallgroup.AssociateSmallGroupRequest
import br.com.velrerix.models.smallgroup.SmallGroupMembership
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The app's server as the screens call it through ApiClient: sign-in (e-mail and Facebook), the
 * sign-up, the password reset, the member's data and address lookup, small groups, sharing and the
 * live check.
 * A successful sign-in answers the member and its session in the `Authorization` header.
 */
interface VelreRixApi {

    /**
     * These return a Call, so nothing is sent until it is executed or enqueued, and a screen can
     * cancel it through CallUtils.
     */
    @POST("/api/v1/login/")
    fun login(@Body request: LoginRequest): Call<BasicUserPerson>

    @POST("/api/v1/login/facebook/")
    fun makeLoginFacebook(@Body request: LoginFacebookRequest): Call<BasicUserPerson>

    /** Creates an account; `Authorization` comes only when the e-mail needs no validation. */
    @POST("/api/v1/register/")
    fun register(@Body request: RegisterRequest): Call<BasicUserPerson>

    @POST("/api/v1/reset_password/")
    fun getResetPassword(@Body request: ResetPassword): Call<Message>

    /**
     * placeId is URL-encoded into the path, so it may hold any characters.
     */
    @GET("/api/v1/place/{placeId}/")
    fun getPlace(@Path("placeId") placeId: String): Call<PlaceGoogle>

    /**
     * Same PUT as UserService.update, as a Call for callers without coroutines.
     */
    @PUT("/api/v1/user/{id}/")
    fun updateUser(@Path("id") id: Long, @Body request: UpdateBasicUserPersonRequest): Call<BasicUserPerson>

    @GET("/api/v1/small_group_membership/")
    fun getMySmallGroups(): Call<BaseListResponse<SmallGroupMembership>>

    /**
     * Same path as SmallGroupService.getSmallGroups, but with no content_of, offset or limit in
     * the query.
     */
    @GET("/api/v1/small_group/")
    fun getAvailableSmallGroups(): Call<BaseListResponse<SmallGroup>>

    @POST("/api/v1/small_group_membership/")
    fun associateSmallGroup(@Body request: AssociateSmallGroupRequest): Call<SmallGroupMembership>

    /**
     * Takes the membership's id, not the small group's; the answer carries no body, hence Unit.
     */
    @DELETE("/api/v1/small_group_membership/{id}/")
    fun disassociateSmallGroup(@Path("id") membershipId: Long): Call<Unit>

    @POST("/api/v1/share/")
    fun postShare(@Body request: ShareContentRequest): Call<ShareContentResponse>

    @GET("/api/v1/transmission/check_live/")
    fun checkLiveEvents(): Call<CheckLiveEvent>
}
