package br.com.velrerix.data.network.service

import br.com.velrerix.data.network.model.member_profile.ContestationRequest
import br.com.velrerix.data.network.model.member_profile.ContestationResponse
import br.com.velrerix.data.network.model.member_profile.MemberProfileResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The member's church profile, at its resource URI (the user's memberResourceUri): read, fields
 * updated, and the member's answer to the remarks on refused data.
 */
interface MemberProfileService {

    @GET
    suspend fun getMemberProfile(@Url memberResourceUri: String): MemberProfileResponse

    @PATCH
    suspend fun updateMemberFields(
        @Url memberResourceUri: String,
        @Body fields: Map<String, @JvmSuppressWildcards Any?>,
    ): MemberProfileResponse

    @POST("/api/v1/member_contestation/")
    suspend fun sendContestation(@Body request: ContestationRequest): ContestationResponse
}
