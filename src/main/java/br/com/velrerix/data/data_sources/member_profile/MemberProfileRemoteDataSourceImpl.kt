/*
 * Passes member profile reads, field updates and contestations straight to MemberProfileService.
 * No response check happens here.
 */
package br.com.velrerix.data.data_sources.member_profile

import br.com.velrerix.data.network.model.member_profile.ContestationRequest
import br.com.velrerix.data.network.service.MemberProfileService

/**
 * The member profile calls of the server; a failure throws (HttpException, IOException).
 */
class MemberProfileRemoteDataSourceImpl(private val service: MemberProfileService) {

    suspend fun getMemberProfile(memberResourceUri: String) = service.getMemberProfile(memberResourceUri)

    /**
     * fields maps each field name to its new value. Null values are passed along as given.
     */
    suspend fun updateMemberFields(memberResourceUri: String, fields: Map<String, Any?>) =
        service.updateMemberFields(memberResourceUri, fields)

    suspend fun sendContestation(request: ContestationRequest) = service.sendContestation(request)
}
